/*
 * Robolectric tests that drive StartActivity through its buttons. Each tap finds a button by its
 * label and checks the dialog recorded last, looking up view ids by name. The tests cover button
 * order, policy text and closing, the feedback dialog's size and text, feedback sending to a local
 * HTTP server, and how account deletion affects saved files.
 */
package com.umeng.Scenes.Start

import android.app.Dialog
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import com.umeng.Infrastructure.Services.Backend.Http.BackendHttpService
import com.umeng.Infrastructure.Services.Backend.Protocol.PackageConfig
import com.umeng.Infrastructure.Services.Backend.Protocol.UIConfig
import com.umeng.Scenes.Home.Ui.Dialogs.privacyPolicy.PrivacyReport
import com.umeng.Scenes.Start.Context.ApplicationContext
import com.umeng.Scenes.Start.Context.ApplicationContextId
import com.umeng.Scenes.Start.Context.Units.Resources.ResourcesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NullTextToastShadow::class])
class StartActivityTest {

    /**
     * setup() runs the activity through onCreate, so the units are registered and the buttons are
     * built before each test.
     */
    private val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
    /**
     * The first child of the content frame is the LinearLayout passed to setContentView.
     */
    private val home = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    private val buttons = (0 until home.childCount).map { home.getChildAt(it) as Button }

    private fun tap(label: String): Dialog {
        buttons.first { it.text == label }.performClick()
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.text(name: String): TextView = findViewById(ResourcesManager(activity).GetIDByResourcesID(name))

    @Test
    fun startShowsTheFiveButtons() {
        assertEquals(listOf("用户协议", "隐私政策", "儿童隐私保护", "意见反馈", "注销账号"), buttons.map { it.text })
    }

    @Test
    fun policyButtonsShowTheirOwnConfigAndCloseButtonCloses() {
        mapOf("用户协议" to "user_policy", "隐私政策" to "user_privacy", "儿童隐私保护" to "user_child").forEach { (label, name) ->
            val config = PackageConfig.packageInfo.uiConfigs[name]!!
            val dialog = tap(label)
            assertTrue(dialog.isShowing)
            assertEquals(config.Title, dialog.text("ui_top_title").text)
            val shown = dialog.text("ui_desc_text").text.toString()
            // Tags are stripped from the config and whitespace from the shown text, so a config of
            // <b>A</b>B matches a shown A, line break, B, because both reduce to AB.
            assertEquals(config.Desc[0].replace(Regex("<[^>]+>"), ""), shown.replace(Regex("\\s"), ""))
            dialog.findViewById<android.view.View>(ResourcesManager(activity).GetIDByResourcesID("dialog_close_button")).performClick()
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun feedbackIsASquareWithTheQqOrTheReportConfigAndBothButtonsClose() {
        val metrics = activity.resources.displayMetrics
        // The expected side is the shorter screen side minus 60 px: a 320×470 screen gives 320 −
        // 60 = 260, for both width and height.
        val side = Math.min(metrics.widthPixels, metrics.heightPixels) - 60
        listOf("ui_report_no", "ui_report_ok").forEach { button ->
            val dialog = tap("意见反馈")
            assertEquals(side, dialog.window!!.attributes.width)
            assertEquals(side, dialog.window!!.attributes.height)
            // Without a report config, the text must end with the expected QQ line.
            assertTrue(dialog.text("ui_report_desc").text.endsWith("QQ：123456789"))
            dialog.text(button).performClick()
            assertFalse(dialog.isShowing)
        }
        // A report entry added to the shared config replaces the whole text; this step runs last
        // so the checks above see the config loaded from assets.
        PackageConfig.packageInfo.uiConfigs["report"] = UIConfig().apply { Desc.add("请发邮件给我们") }
        assertEquals("请发邮件给我们", tap("意见反馈").text("ui_report_desc").text)
    }

    @Test
    fun sendMsgRejectsEmptyAndLongTextAndPostsGoodText() {
        val bodies = LinkedBlockingQueue<String>()
        // Port 0 lets the OS pick a free port, which is read back below through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            bodies.add(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            // A length of -1 means an empty response body, so the client's read of responseCode
            // completes.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            // Overwrites the backend that onCreate registered, so sends go to this server.
            ApplicationContext.Register(ApplicationContextId.BackendHttpService, BackendHttpService("http://127.0.0.1:${server.address.port}/"))
            val sendMsg = PrivacyReport::class.java.getDeclaredMethod("sendMsg", String::class.java).apply { isAccessible = true }
            val report = PrivacyReport(activity, ResourcesManager(activity), "1")
            mapOf(
                "" to "内容不能为空哦！",
                "字".repeat(501) to "反馈或者举报内容一次最多只能提交500个字符，请分开提交！",
                "关卡太难了" to "反馈成功"
            ).forEach { (text, toast) ->
                sendMsg.invoke(report, text)
                // Runs the work queued on the main looper so that any toast is posted before it is
                // read.
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(toast, ShadowToast.getTextOfLatestToast())
            }
            // The good text is sent on a background thread, hence the wait of up to 5 s.
            assertTrue(bodies.poll(5, TimeUnit.SECONDS)!!.contains("\"Text\":\"关卡太难了\""))
            // No second body arrives within 300 ms, so the empty and the 501-character texts were
            // never posted.
            assertNull(bodies.poll(300, TimeUnit.MILLISECONDS))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun deleteAccountClearsSavedDataAndQuitsButContinueKeepsIt() {
        val save = File(activity.filesDir, "save.dat").apply { writeText("level 3") }
        // commit() writes the preferences file synchronously, so the file exists before the
        // checks.
        activity.getSharedPreferences("player", 0).edit().putInt("level", 3).commit()
        // Preferences live in shared_prefs under the data directory, the same directory that
        // ClearData empties.
        val prefs = File(activity.filesDir.parentFile, "shared_prefs/player.xml")
        var dialog = tap("注销账号")
        assertEquals("注销账户", dialog.text("ui_title_text").text)
        dialog.text("dialog_btn_continue2").performClick()
        // Continue only closes the dialog: the activity keeps running and both files stay.
        assertFalse(dialog.isShowing || activity.isFinishing)
        assertTrue(save.exists() && prefs.exists())
        dialog = tap("注销账号")
        dialog.text("dialog_btn_cancel").performClick()
        // Cancel deletes both files, closes the dialog and finishes the activity.
        assertFalse(save.exists() || prefs.exists() || dialog.isShowing)
        assertTrue(activity.isFinishing)
    }
}
