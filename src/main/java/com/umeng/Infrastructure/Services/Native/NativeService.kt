package com.umeng.Infrastructure.Services.Native

import android.app.Activity

/**
 * 本机服务
 */
class NativeService(private val mActivity: Activity) {

    /**
     * 清除本设备上保存的数据：文件、SharedPreferences 与数据库
     */
    fun ClearData() {
        mActivity.filesDir.parentFile?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * 退出游戏
     */
    fun OnQuit(quit: Boolean) {
        if (quit) {
            mActivity.finish()
        }
    }
}
