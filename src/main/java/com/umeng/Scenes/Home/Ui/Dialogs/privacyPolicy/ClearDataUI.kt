/*
 * Builds and shows an account-cancellation dialog from the dialog_clear_data_ui layout, getting
 * the dialog container from the application-wide DialogManager and resolving view IDs through
 * ResourcesManager. showTellUsUI closes any dialog still showing, sets the title, wires the two
 * buttons and shows the dialog, while dismissUI only closes it. The Dialog is kept in a companion
 * field, so all instances share one reference and each new call replaces whatever an earlier call
 * opened.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.privacyPolicy

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.umeng.Infrastructure.Services.Native.NativeService
import com.umeng.Infrastructure.UiComponents.Dialog.DialogManager
import com.umeng.Scenes.Start.Context.ApplicationContext
import com.umeng.Scenes.Start.Context.ApplicationContextId
import com.umeng.Scenes.Start.Context.Units.Resources.ResourcesManager

/**
 * 注销账号
 */
class ClearDataUI(mContext: Context?, mResourcesManager: ResourcesManager) {

    /**
     * 确认按钮
     */
    var mConfirmButton: TextView? = null
    /**
     * Checked only for null before building; the dialog itself comes from DialogManager, not from
     * this context.
     */
    var mContext: Context?
    /**
     * 生成资源ID
     */
    var mResourcesManager: ResourcesManager
    /**
     * 清除按钮
     */
    var mClearButton: TextView? = null
    private var dialogTitle: TextView? = null
    private var dialogDesc: TextView? = null

    init {
        this.mResourcesManager = mResourcesManager
        this.mContext = mContext
    }


    /**
     * 显示消息
     */
    fun showTellUsUI() {
        // Closes the previous dialog first, because the shared reference is overwritten below and
        // the old one would otherwise stay on screen with no handle left to close it.
        if (dialog != null && dialog!!.isShowing) {
            try {
                dialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // With no context nothing new is built, but any earlier dialog has already been closed
        // above.
        if (mContext == null) {
            return
        }
        dialog = (ApplicationContext.Get(ApplicationContextId.DialogManager)as DialogManager).CreateDialogContainer(
            mResourcesManager.GetLayoutByResourcesID("dialog_clear_data_ui")
        )
        dialogTitle = dialog!!.findViewById(mResourcesManager.GetIDByResourcesID("ui_title_text"))
        dialogDesc = dialog!!.findViewById(mResourcesManager.GetIDByResourcesID("ui_desc_text"))
        dialogTitle!!.text = "注销账户"
        // The continue button only closes the dialog and leaves all data untouched.
        mConfirmButton = dialog!!.findViewById(mResourcesManager.GetIDByResourcesID("dialog_btn_continue2"))
        mConfirmButton!!.setOnClickListener {
            dismissUI()
        }
        mClearButton = dialog!!.findViewById(mResourcesManager.GetIDByResourcesID("dialog_btn_cancel"))
        // Order on confirm: ClearData runs first, then the dialog closes, then OnQuit(true) is
        // called on the same NativeService.
        mClearButton!!.setOnClickListener {
            (ApplicationContext.Get(ApplicationContextId.NativeService) as NativeService).ClearData()
            dismissUI()
            (ApplicationContext.Get(ApplicationContextId.NativeService) as NativeService).OnQuit(true)
        }
        try {
            dialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 关闭提示框
     */
    fun dismissUI() {
        if (dialog != null && dialog!!.isShowing()) {
            try {
                dialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private var dialog: Dialog? = null
    }
}
