/*
 * Shows a feedback dialog and sends feedback text to the backend. showTellUsUI closes any dialog
 * already open, creates a new one through DialogManager and sizes its window as a square. It fills
 * the body from the first Desc entry of the "report" UI config, or from a built-in message that
 * names the qq contact, and wires both buttons to close the dialog. sendMsg checks the text,
 * queues an OpinionReportHttpCommand on BackendHttpService and reports the outcome through toasts
 * posted to the main thread via HANDLER. The Dialog is held in a companion field shared by all
 * instances.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.privacyPolicy

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast
import com.tencent.utils.Tools
import com.umeng.Infrastructure.Services.Backend.Http.BackendHttpService
import com.umeng.Infrastructure.Services.Backend.Http.Command.Commands
import com.umeng.Infrastructure.Services.Backend.Http.Command.OpinionReportHttpCommand
import com.umeng.Infrastructure.Services.Backend.Protocol.PackageConfig
import com.umeng.Infrastructure.UiComponents.Dialog.DialogManager
import com.umeng.Scenes.Start.Context.ApplicationContext
import com.umeng.Scenes.Start.Context.ApplicationContextId
import com.umeng.Scenes.Start.Context.Units.Resources.ResourcesManager

/**
 * 意见反馈
 */
class PrivacyReport(mContext: Context?, mResourcesManager: ResourcesManager,qq:String) {

    /**
     * 反馈联系QQ
     */
    var qq: String
    var mContext: Context?
    /**
     * 生成资源ID
     */
    var mResourcesManager: ResourcesManager

    init {
        this.mResourcesManager = mResourcesManager
        this.mContext = mContext
        this.qq= qq
    }

    /**
     * Bound to the main looper so that showLong can be called from any thread and still touch the
     * UI on the main thread.
     */
    var HANDLER = Handler(Looper.getMainLooper())

    /**
     * 显示消息
     */
    fun showTellUsUI() {
        if (dialog != null && dialog!!.isShowing) {
            try {
                dialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (mContext == null) {
            return
        }
        var uiConfig = PackageConfig.packageInfo.uiConfigs["report"]
        dialog =
            (ApplicationContext.Get(ApplicationContextId.DialogManager) as DialogManager) .CreateDialogContainer(mResourcesManager.GetLayoutByResourcesID("dialog_report"))
        val width: Int = Tools.getScreenWidth(mContext)
        val height: Int = Tools.getScreenHeight(mContext)
        val win = dialog!!.window!!
        val params = win.attributes
        // The square side is the smaller screen dimension minus 60 px, e.g. 1080x2340 gives
        // min(2280, 1020) = 1020.
        var min = Math.min(height - 60, width - 60)
        params.width = min
        params.height = min
         var desc = "如果您有任何建议或问题，可以添加以下联系方式进行反馈：\n QQ：$qq"
        // The built-in text is kept when the config is missing, its Desc is null or Desc is empty;
        // otherwise Desc[0] replaces it.
        if (uiConfig == null || uiConfig.Desc == null || uiConfig.Desc.size == 0) {

        } else {
            desc = uiConfig.Desc[0]
        }
        (dialog!!.findViewById(mResourcesManager.GetIDByResourcesID("ui_report_desc"))as TextView).text = desc
        // The ui_report_no and ui_report_ok buttons both only close the dialog, and this variable
        // is reused for the second button.
        var mConfirmButton = dialog!!.findViewById(mResourcesManager.GetIDByResourcesID("ui_report_no")) as TextView
        mConfirmButton.setOnClickListener {
            dismissUI()
        }
        mConfirmButton = dialog!!.findViewById(mResourcesManager.GetIDByResourcesID("ui_report_ok"))
        mConfirmButton.setOnClickListener {
            dismissUI()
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
    /**
     * 发送反馈消息
     */
    protected fun sendMsg(str: String) {
        // Empty or null text and text over 500 UTF-16 chars are rejected with a toast, e.g. 500
        // chars pass and 501 are refused.
        if (TextUtils.isEmpty(str)) {
            showLong("内容不能为空哦！")
            return
        }
        if (str.length > 500) {
            showLong("反馈或者举报内容一次最多只能提交500个字符，请分开提交！")
            return
        }
        val commands = Commands()
        commands.Add(OpinionReportHttpCommand(str))
        (ApplicationContext.Get(ApplicationContextId.BackendHttpService) as BackendHttpService).SendImmediately(commands)
        showLong("反馈成功")
        dismissUI()
    }
    fun showLong( s: CharSequence) {
        HANDLER.post(Runnable {
            // The toast is made with null text and filled by setText, all inside the posted
            // Runnable on the main thread.
            val toast = Toast.makeText(mContext,null, Toast.LENGTH_LONG)
            toast.setText(s)
            toast.show()
        })
    }
    companion object {
        private var dialog: Dialog? = null
    }
}
