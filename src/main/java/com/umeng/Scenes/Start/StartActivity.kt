/*
 * Startup activity. It registers the dialog, native and backend units, loads package_config.json
 * from assets into PackageConfig.packageInfo, then shows a vertical list of buttons that each open
 * one dialog. String values are found by name at runtime, so a missing name fails during startup.
 */
package com.umeng.Scenes.Start

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.google.gson.Gson
import com.umeng.Infrastructure.Services.Backend.Http.BackendHttpService
import com.umeng.Infrastructure.Services.Backend.Protocol.PackageConfig
import com.umeng.Infrastructure.Services.Native.NativeService
import com.umeng.Infrastructure.UiComponents.Dialog.DialogManager
import com.umeng.Scenes.Home.Ui.Dialogs.privacyPolicy.ClearDataUI
import com.umeng.Scenes.Home.Ui.Dialogs.privacyPolicy.PrivacyReport
import com.umeng.Scenes.Home.Ui.Dialogs.privacyPolicy.UserPolicyUI
import com.umeng.Scenes.Start.Context.ApplicationContext
import com.umeng.Scenes.Start.Context.ApplicationContextId
import com.umeng.Scenes.Start.Context.Units.Resources.ResourcesManager

/**
 * 启动：注册各服务，读入包配置，显示主界面（游戏主场景的替身：每个对话框一个按钮）
 */
class StartActivity : Activity() {

    /**
     * Built together with the activity, before onCreate; it reads resources only when one of its
     * methods runs, after the context is attached.
     */
    private val resourcesManager = ResourcesManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Register replaces earlier units, so the services of a re-created activity take over.
        ApplicationContext.Register(ApplicationContextId.DialogManager, DialogManager(this))
        ApplicationContext.Register(ApplicationContextId.NativeService, NativeService(this))
        ApplicationContext.Register(ApplicationContextId.BackendHttpService, BackendHttpService(getStringByName("backend_url")))
        // A missing or malformed asset throws here and aborts onCreate.
        assets.open("package_config.json").reader().use {
            PackageConfig.packageInfo = Gson().fromJson(it, PackageConfig::class.java)
        }
        val userPolicyUI = UserPolicyUI(this, resourcesManager, getStringByName("app_name"), getStringByName("company_name"), getStringByName("email_name"))
        val privacyReport = PrivacyReport(this, resourcesManager, getStringByName("feedback_qq"))
        val clearDataUI = ClearDataUI(this, resourcesManager)
        val home = LinearLayout(this)
        home.orientation = LinearLayout.VERTICAL
        // Indices 0 to 2 select the three policy texts; the test pairs them with the configs
        // user_policy, user_privacy and user_child.
        listOf<Pair<String, () -> Unit>>(
            "用户协议" to { userPolicyUI.showTellUsUI(0) },
            "隐私政策" to { userPolicyUI.showTellUsUI(1) },
            "儿童隐私保护" to { userPolicyUI.showTellUsUI(2) },
            "意见反馈" to { privacyReport.showTellUsUI() },
            "注销账号" to { clearDataUI.showTellUsUI() }
        ).forEach { (label, show) ->
            val button = Button(this)
            button.text = label
            button.setOnClickListener { show() }
            home.addView(button)
        }
        setContentView(home)
    }

    /**
     * getIdentifier yields 0 for an unknown name, and getString(0) then throws
     * Resources.NotFoundException.
     */
    private fun getStringByName(name: String): String = getString(resourcesManager.GetResourcesID(name, "string"))
}
