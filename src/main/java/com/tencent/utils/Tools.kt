package com.tencent.utils

import android.content.Context

/**
 * 屏幕工具
 */
object Tools {

    /**
     * 屏幕宽度（像素）
     */
    fun getScreenWidth(context: Context?): Int = context!!.resources.displayMetrics.widthPixels

    /**
     * 屏幕高度（像素）
     */
    fun getScreenHeight(context: Context?): Int = context!!.resources.displayMetrics.heightPixels
}
