/*
 * Gson serializes a batch as {"List":[...]}, with commands in the order they were added.
 */
package com.umeng.Infrastructure.Services.Backend.Http.Command

/**
 * 一次发送的命令列表
 */
class Commands {
    val List = ArrayList<Any>()

    fun Add(command: Any) {
        List.add(command)
    }
}
