/*
 * Sends a Commands batch to the backend URL as one JSON POST, on a new thread for each call, so
 * the caller never waits and never learns whether the request succeeded.
 */
package com.umeng.Infrastructure.Services.Backend.Http

import com.google.gson.Gson
import com.umeng.Infrastructure.Services.Backend.Http.Command.Commands
import java.net.HttpURLConnection
import java.net.URL

/**
 * 后台HTTP服务
 */
class BackendHttpService(private val url: String) {

    /**
     * 立即在后台线程以一次 JSON POST 发送命令
     */
    fun SendImmediately(commands: Commands) {
        // Serialized on the caller's thread, so commands added to the batch after this call don't
        // reach this request; Kotlin encodes the bytes as UTF-8, which matches the header.
        val body = Gson().toJson(commands).toByteArray()
        Thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(body) }
                // 读取响应码，请求才真正完成
                connection.responseCode
                connection.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }
}
