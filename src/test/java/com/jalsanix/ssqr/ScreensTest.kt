/*
 * Covers MainActivity's mine tab and the screens it and the launcher reach, each built through
 * Robolectric and checked by the intents it starts, the text it shows and whether it finishes.
 * `info` builds a BuildInfo for the expected version and URLs, `next` pops the activity's next
 * started intent, and `settings` checks for the app-details settings intent of this package. The
 * shortcut tests launch SplashActivity with consent already stored and read the dynamic shortcuts
 * only after TestSupport.server has logged a "start" ad event and the splash has moved on. The
 * switch set given to resetServer chooses which shortcuts should appear.
 */
package com.jalsanix.ssqr

import a1.BuildInfo
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.content.pm.ShortcutManagerCompat
import com.jalsanix.ssqr.TestSupport.waitUntil
import com.jalsanix.ssqr.act.MainActivity
import com.jalsanix.ssqr.act.SplashActivity
import com.jalsanix.ssqr.act.fea.MineFragment
import com.jalsanix.ssqr.act.ui.AboutUsActivity
import com.jalsanix.ssqr.act.ui.FeedbackActivity
import com.jalsanix.ssqr.act.ui.SplashAdActivity
import com.jalsanix.ssqr.act.ui.UninstallDialogActivity
import com.jalsanix.ssqr.act.ui.WebBrowerActivity
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import r0.ActivityUtil
import r0.PrefsHelper

/** The mine tab, web, about, feedback, uninstall and other-splash screens, and the launcher shortcuts. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * Getters, so each access reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val info get() = BuildInfo(app)

    /**
     * Returns null when nothing was started, and removes the intent it returns.
     */
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity
    private fun settings(i: Intent) {
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), i.data)
    }
    private fun clip() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun mineItems() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // radioButton3 shows MineFragment.
        main.binding.radioButton3.performClick()
        // More than one MineFragment may exist, so the one that is visible is picked.
        val b = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single { it.isVisible }.binding
        assertEquals(app.applicationInfo.icon, shadowOf(b.mineIcon.drawable).createdFromResId)
        assertEquals(app.getString(R.string.app_name), b.mineIconLabel.text.toString())
        b.mineFirstItem.performClick()
        assertEquals(AboutUsActivity::class.java.name, next(main).component!!.className)
        b.mineSecondItem.performClick()
        assertEquals(FeedbackActivity::class.java.name, next(main).component!!.className)
        // Privacy and agreement items both open WebBrowerActivity and differ only in URL and
        // title.
        for ((item, url, title) in listOf(Triple(b.mineThirdItem, info.privacyUrl(), R.string.mine_privacy),
            Triple(b.mineFourthItem, info.agreementUrl(), R.string.mine_agreement))) {
            item.performClick()
            val i = next(main)
            assertEquals(WebBrowerActivity::class.java.name, i.component!!.className)
            // Compared as one pair so a failure shows url and title together.
            assertEquals(url to app.getString(title), i.getStringExtra("url") to i.getStringExtra("title"))
        }
        b.mineFifthItem.performClick()
        settings(next(main))
        // The label is a fixed prefix followed by BuildInfo's version.
        assertEquals("当前版本 ${info.getVersion()}", b.mineSixthItem.text.toString())
    }

    @Test
    fun webPage() {
        val url = "https://www.example.com/policy"
        val web = Intent(app, WebBrowerActivity::class.java).putExtra("url", url).putExtra("title", "T")
        val c = Robolectric.buildActivity(WebBrowerActivity::class.java, web).setup()
        // mAgentWeb owns the WebView; the shadow records loads and cleanup.
        val view = c.get().mAgentWeb.webCreator.webView
        // The WebView must sit directly in contentContainer.
        assertEquals(c.get().binding.contentContainer, view.parent)
        assertEquals(url, shadowOf(view).lastLoadedUrl)
        assertEquals("T", c.get().binding.titleBar.titleView.text.toString())
        c.get().binding.titleBar.leftView.performClick()
        assertTrue(c.get().isFinishing)
        // Destroying the activity should clear the cache, destroy the WebView and remove it from
        // the container.
        c.pause().stop().destroy()
        assertTrue(shadowOf(view).wasClearCacheCalled() && shadowOf(view).wasDestroyCalled())
        assertEquals(0, c.get().binding.contentContainer.childCount)

        // With the title extra removed, the title bar text is empty.
        val bare = Robolectric.buildActivity(WebBrowerActivity::class.java, Intent(web).apply { removeExtra("title") }).setup()
        assertEquals("", bare.get().binding.titleBar.titleView.text.toString())
    }

    @Test
    fun aboutUs() {
        val a = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val b = a.binding
        assertEquals(listOf(app.getString(R.string.app_name), info.getVersion(), app.getString(R.string.about_description)),
            listOf(b.textView, b.textView2, b.textView3).map { it.text.toString() })
        val before = b.textView4.text.toString()
        // Two clicks on the name leave the hidden info text unchanged.
        repeat(2) { b.textView.performClick() }
        assertEquals(before, b.textView4.text.toString())
        // The third click reveals text holding the version and ActivityUtil's device info.
        b.textView.performClick()
        val shown = b.textView4.text.toString()
        // The shown text is the assertion message, so a failure prints it.
        assertTrue(shown, shown.contains(info.getVersion()) && shown.contains(ActivityUtil.getDeviceInfo(app)))
        b.textView4.performClick()
        assertEquals(shown, clip())
        // Exactly one toast in this test, from the copy.
        assertEquals(1, ShadowToast.shownToastCount())
        b.titleBar.leftView.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun feedback() {
        val a = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // Submitting the feedback form shows one toast.
        a.binding.button.performClick()
        assertEquals(1, ShadowToast.shownToastCount())
        a.binding.titleBar.leftView.performClick()
        assertTrue(a.isFinishing)
    }

    /** Starts SplashActivity past consent until its config arrives and it opens the main screen; the shortcut ids. */
    private fun shortcutsAfterSplash(): List<String> {
        // Stored consent lets SplashActivity skip the privacy prompt and fetch its config.
        PrefsHelper(app, "scan").put("PrivacyPolicyAccepted", "1")
        val s = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Needs both the "start" event on the server and a started activity; `next(s)` removes
        // that intent while polling.
        waitUntil { TestSupport.server.events.any { it["adType"] == "start" } && next(s) != null }
        // Ids in the order ShortcutManagerCompat returns them.
        return ShortcutManagerCompat.getDynamicShortcuts(app).map { it.id }
    }

    @Test
    fun shortcutsPublishedWhenAllOn() {
        TestSupport.resetServer("isShowAllAd", "isShowUninstall")
        // With both switches on, the test expects "uninstall" before "splash_ad".
        assertEquals(listOf("uninstall", "splash_ad"), shortcutsAfterSplash())
        val targets = ShortcutManagerCompat.getDynamicShortcuts(app).map { it.intent.component!!.className }
        assertEquals(listOf(UninstallDialogActivity::class.java.name, SplashAdActivity::class.java.name), targets)
    }

    @Test
    fun noShortcutsWhenAnyOff() {
        // Each switch alone must publish no shortcut.
        val server = TestSupport.resetServer("isShowAllAd")
        assertEquals(emptyList<String>(), shortcutsAfterSplash())
        TestSupport.resetServer("isShowUninstall")
        assertEquals(emptyList<String>(), shortcutsAfterSplash())
        TestSupport.resetServer("isShowAllAd", "isShowUninstall")
        // `put` returns the previous value, which finally restores so later tests see the original
        // config.
        val black = server.adConfig.put("isBlack", 1)
        try {
            assertEquals(emptyList<String>(), shortcutsAfterSplash())
            // The isBlack value from the server is stored in AppConfig, and with it no shortcut is
            // published though both switches are on.
            assertEquals(1, AppConfig.getInt("isBlack"))
        } finally {
            server.adConfig["isBlack"] = black
        }
    }

    @Test
    fun uninstallDialog() {
        val a = Robolectric.buildActivity(UninstallDialogActivity::class.java).setup().get()
        // The dialog is shown as the activity starts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The button returns to SplashActivity with backTo set.
        a.dialogBinding.button.performClick()
        val back = next(a)
        assertEquals(SplashActivity::class.java.name, back.component!!.className)
        assertTrue(back.getBooleanExtra("backTo", false))
        // textView3 opens the app's settings page and leaves the dialog open.
        a.dialogBinding.textView3.performClick()
        settings(next(a))
        assertFalse(a.isFinishing)
        // imageView1 closes the screen.
        a.dialogBinding.imageView1.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun otherSplashAd() {
        // Ad settings are written to AppConfig directly; no server switches are involved.
        AppConfig.putBoolean("isShowAllAd", true)
        AppConfig.putBoolean("isShowOtherSplashAd", true)
        AppConfig.putString("medSplashMediaId", "100000001")
        val a = Robolectric.buildActivity(SplashAdActivity::class.java).setup().get()
        val b = a.binding
        // The ad view is added as the container's only child.
        waitUntil { b.adContainer.childCount == 1 }
        // While the ad shows, the screen's own image, skip text and progress bar stay hidden.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(b.adImage, b.skipText, b.progressBar).map { it.visibility })
        assertFalse(a.isFinishing)
        // After 3000 ms of looper time the screen finishes.
        TestSupport.idleFor(3000)
        assertTrue(a.isFinishing)

        // With the switch off the screen finishes as soon as it is created.
        AppConfig.putBoolean("isShowOtherSplashAd", false)
        assertTrue(Robolectric.buildActivity(SplashAdActivity::class.java).setup().get().isFinishing)
    }
}
