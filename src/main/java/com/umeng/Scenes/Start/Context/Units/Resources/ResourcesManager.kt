package com.umeng.Scenes.Start.Context.Units.Resources

import android.content.Context

/**
 * 按名称查找资源ID
 */
class ResourcesManager(private val mContext: Context) {

    /**
     * 布局ID
     */
    fun GetLayoutByResourcesID(name: String): Int = GetResourcesID(name, "layout")

    /**
     * 控件ID
     */
    fun GetIDByResourcesID(name: String): Int = GetResourcesID(name, "id")

    /**
     * 某类资源的ID
     */
    fun GetResourcesID(name: String, type: String): Int =
        mContext.resources.getIdentifier(name, type, mContext.packageName)
}
