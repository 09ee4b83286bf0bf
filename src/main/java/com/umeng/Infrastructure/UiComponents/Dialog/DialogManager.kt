/*
 * Builds untitled dialogs from a layout id. The no-title feature is requested before
 * setContentView, as Android requires, and the dialog is returned unshown for the caller to show.
 */
package com.umeng.Infrastructure.UiComponents.Dialog

import android.app.Activity
import android.app.Dialog
import android.view.Window

/**
 * 对话框管理
 */
class DialogManager(private val mActivity: Activity) {

    /**
     * 创建装有该布局的无标题对话框
     */
    fun CreateDialogContainer(layoutId: Int): Dialog {
        val dialog = Dialog(mActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layoutId)
        return dialog
    }
}
