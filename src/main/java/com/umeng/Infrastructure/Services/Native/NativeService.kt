/*
 * Device-side actions. ClearData recursively deletes every entry in the app's data directory, the
 * parent of filesDir, and does nothing if that directory can't be listed. OnQuit finishes the
 * activity only when passed true.
 */
package com.umeng.Infrastructure.Services.Native

import android.app.Activity

/**
 * 本机服务
 */
class NativeService(private val mActivity: Activity) {

    /**
     * 清除本设备上保存的数据：应用数据目录下的一切（文件、SharedPreferences、数据库、缓存）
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
