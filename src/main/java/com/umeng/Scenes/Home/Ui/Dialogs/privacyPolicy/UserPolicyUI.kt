/*
 * Shows one of three policy texts in a dialog. The index selects a PackageConfig UI config (0
 * user_policy, 1 user_privacy, 2 user_child): its Title fills the header, and its first Desc entry
 * is rendered as HTML in the body. showTellUsUI closes any dialog still showing and builds a new
 * one through DialogManager. Its close button calls dismissUI. The Dialog is kept in a companion
 * field shared by all instances, so a new call replaces the previous one.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.privacyPolicy

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.umeng.Infrastructure.Services.Backend.Protocol.PackageConfig
import com.umeng.Infrastructure.Services.Backend.Protocol.UIConfig
import com.umeng.Infrastructure.UiComponents.Dialog.DialogManager
import com.umeng.Scenes.Start.Context.ApplicationContext
import com.umeng.Scenes.Start.Context.ApplicationContextId
import com.umeng.Scenes.Start.Context.Units.Resources.ResourcesManager

/**
 * 用户服务协议
 */
class UserPolicyUI(mContext: Context?, mResourcesManager: ResourcesManager, appName: String, companyName: String, emailName: String) {


    var mContext: Context?
    /**
     * 生成资源ID
     */
    var mResourcesManager: ResourcesManager
    /**
     * 关闭按钮
     */
    var mCloseButton: ImageView? = null
    /**
     * 应用名称
     */
    var mAppName = ""
    /**
     * 公司名称
     */
    var mCompanyName = ""
    /**
     * 邮箱
     */
    var mEmailName = ""
    private var dialogTitle: TextView? = null
    private var dialogDesc: TextView? = null

    init {
        this.mResourcesManager = mResourcesManager
        this.mContext = mContext
        mAppName = appName
        mCompanyName = companyName
        mEmailName = emailName
    }


    /**
     * 显示消息
     */
    fun showTellUsUI(index: Int) {
        // Closes the earlier dialog before the shared reference is overwritten, so it is not left
        // on screen unreachable.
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
        dialog = (ApplicationContext.Get(ApplicationContextId.DialogManager) as DialogManager).CreateDialogContainer(
            mResourcesManager.GetLayoutByResourcesID("dialog_user_policy_ui")
        )
        dialogTitle = dialog!!.findViewById(mResourcesManager.GetIDByResourcesID("ui_top_title"))
        dialogDesc = dialog!!.findViewById(mResourcesManager.GetIDByResourcesID("ui_desc_text"))
        var uiConfig: UIConfig? = null
        var desc = ""
        // Preconditions: index must be 0 to 2, and the matching config must exist with a non-empty
        // Desc. Any other index leaves uiConfig null, so the Title line throws
        // NullPointerException. A missing config throws at the Desc access, and an empty Desc
        // throws IndexOutOfBoundsException.
        when (index) {
            0-> {
                uiConfig = PackageConfig.packageInfo.uiConfigs["user_policy"]
                desc = uiConfig!!.Desc[0]


            }
            1-> {
                uiConfig = PackageConfig.packageInfo.uiConfigs["user_privacy"]
                desc = uiConfig!!.Desc[0]
            }
            2-> {
                uiConfig = PackageConfig.packageInfo.uiConfigs["user_child"]
                desc = uiConfig!!.Desc[0]
            }
        }
        dialogTitle!!.text = uiConfig!!.Title
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N), so
        // older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogDesc!!.text  = Html.fromHtml(
                desc,
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            dialogDesc!!.text  = Html.fromHtml(desc)
        }
        // The close button only dismisses the dialog, and no other action is attached.
        mCloseButton = dialog!!.findViewById(mResourcesManager.GetIDByResourcesID("dialog_close_button"))
        mCloseButton!!.setOnClickListener {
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
        // Does nothing when no dialog exists or it is already hidden; an exception from dismiss is
        // printed rather than thrown.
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
