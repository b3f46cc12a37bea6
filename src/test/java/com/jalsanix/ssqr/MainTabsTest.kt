/*
 * Drives the tab bars of MainActivity and Main2Activity, the permission bar and camera request on
 * the scan tab, recreation, which ad calls reach the server under the isShowAllAd and per-type
 * flags, the feed ad on the ImgDealFragment tab and that fragment's four dialogs. Helpers click a
 * tab, run the main looper with idle(), and read the one visible fragment with shown().
 */
package com.jalsanix.ssqr

import ads.init.AdLauncher
import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.ssqr.TestSupport.texts
import com.jalsanix.ssqr.TestSupport.waitUntil
import com.jalsanix.ssqr.act.Main2Activity
import com.jalsanix.ssqr.act.MainActivity
import com.jalsanix.ssqr.act.fea.FuncFragment
import com.jalsanix.ssqr.act.fea.ImgDealFragment
import com.jalsanix.ssqr.act.fea.MainFragment
import com.jalsanix.ssqr.act.fea.MineFragment
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screens' tabs, the ads by type (AdLauncher -> AdRequester), the feed ad and ImgDealFragment's dialog. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * single throws when zero or several fragments are visible, so this also checks that exactly
     * one tab shows.
     */
    private fun shown(a: AppCompatActivity) = a.supportFragmentManager.fragments.single { it.isVisible }
    /**
     * True while the permission bar's heading is among the window's texts.
     */
    private fun snackbar(a: AppCompatActivity) = "权限使用说明" in texts(a.window.decorView)

    /** Clicks [tab] and checks that only it takes the checked colour, the others [plain]. */
    private fun tab(group: RadioGroup, tab: RadioButton, plain: String) {
        tab.performClick()
        idle()
        // For three buttons with the second clicked, the expected colours are plain, tab_checked,
        // plain.
        val want = (0 until group.childCount).map { group.getChildAt(it) }
            .map { if (it == tab) app.getColor(R.color.tab_checked) else Color.parseColor(plain) }
        assertEquals(want, (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).currentTextColor })
    }

    /** The scan tab: the snackbar shows, CAMERA is asked, the answer is delivered as the platform does. */
    private fun scan(a: AppCompatActivity, group: RadioGroup, scan: RadioButton, plain: String, grant: Boolean) {
        tab(group, scan, plain)
        assertTrue(snackbar(a))
        // The permission request is an activity started for result that names the asked
        // permissions.
        val ask = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(listOf(CAMERA), ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
        // Sets the shadow's grant state first, so checks made while handling the result agree with
        // the answer.
        shadowOf(app).apply { if (grant) grantPermissions(CAMERA) else denyPermissions(CAMERA) }
        // The result carries the names and grant codes the way a real permission request returns
        // them.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(CAMERA))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                intArrayOf(if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED)))
        idle()
        // The bar is gone after either answer.
        assertFalse(snackbar(a))
    }

    /** Home first, mine, scan denied (mine stays), home, scan granted (FuncFragment). */
    private fun tabs(a: AppCompatActivity, g: RadioGroup, home: RadioButton, scan: RadioButton, mine: RadioButton, plain: String) {
        assertTrue(shown(a) is MainFragment)
        tab(g, mine, plain)
        assertTrue(shown(a) is MineFragment)
        scan(a, g, scan, plain, grant = false)
        assertTrue(shown(a) is MineFragment)
        tab(g, home, plain)
        assertTrue(shown(a) is MainFragment)
        scan(a, g, scan, plain, grant = true)
        assertTrue(shown(a) is FuncFragment)
    }

    @Test
    fun mainActivityTabs() {
        TestSupport.resetServer()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // In MainActivity radioButton2 is home, radioButton1 scan and radioButton3 mine, with
        // #ff424242 as the plain colour.
        with(a.binding) { tabs(a, radioGroup, radioButton2, radioButton1, radioButton3, "#ff424242") }
    }

    @Test
    fun main2ActivityTabs() {
        TestSupport.resetServer()
        val a = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
        with(a.binding) {
            // Main2Activity uses other buttons and another plain colour, and radioButton1 opens
            // ImgDealFragment.
            tabs(a, radioGroup, radioButton3, radioButton2, radioButton4, "#ffA6A6A6")
            tab(radioGroup, radioButton1, "#ffA6A6A6")
            assertTrue(shown(a) is ImgDealFragment)
        }
    }

    @Test
    fun recreatedMainScreensShowOneTab() {
        TestSupport.resetServer()
        listOf(MainActivity::class.java, Main2Activity::class.java).forEach {
            val c = Robolectric.buildActivity(it).setup()
            // After recreate, shown also proves that the restored fragments did not leave two tabs
            // visible.
            c.recreate()
            assertTrue(shown(c.get()) is MainFragment)
        }
    }

    @Test
    fun adsByTypeOnlyWithBothFlags() {
        val server = TestSupport.resetServer()
        val flags = listOf("isShowTabAd", "isShowDetailAd", "isShowDetailBackAd", "isShowUnlockAd")
        var delivered = 0
        val cb = object : AdLauncher.AdCallback {
            // Every call must deliver code 1 whatever the flags, so delivered counts calls, not
            // shown ads.
            override fun onResult(code: Int) { assertEquals(1, code); delivered++ }
        }
        AppConfig.putBoolean("isShowAllAd", true)
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // isShowAllAd is on but the unlock flag is off.
        AdLauncher.showAdWithCallback(a, "unlock", "t", cb)
        AppConfig.putBoolean("isShowAllAd", false)
        // The per-type flags are on while isShowAllAd is off, so the tab click and the detail call
        // that follow have both flags only in part.
        flags.forEach { AppConfig.putBoolean(it, true) }
        a.binding.radioButton3.performClick()
        AdLauncher.showAdWithCallback(a, "detail", "t", cb)
        idle()
        AppConfig.putBoolean("isShowAllAd", true)
        a.binding.radioButton2.performClick()
        listOf("detail", "detailBack", "unlock").forEach { AdLauncher.showAdWithCallback(a, it, "t", cb) }
        // Five showAdWithCallback calls, five callbacks.
        assertEquals(5, delivered)
        waitUntil { server.events.size >= 4 }
        // Waits longer and runs the looper again, so a late fifth event would break the exact list
        // below.
        Thread.sleep(300)
        idle()
        // The four events fit the steps with both flags on: the second tab click and the three
        // calls after it. Sorting makes their arrival order irrelevant.
        assertEquals(listOf("interstitial", "interstitial", "interstitial", "reward"),
            server.events.map { it["adType"] }.sortedBy { it.toString() })
    }

    private fun dealTab(): ImgDealFragment {
        val a = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
        a.binding.radioButton1.performClick()
        idle()
        // Clears activities started while opening the tab, so the dialog test sees only the
        // intents its clicks cause.
        shadowOf(a).clearNextStartedActivities()
        return a.supportFragmentManager.fragments.filterIsInstance<ImgDealFragment>().single()
    }

    @Test
    fun feedAdOnlyWhenOn() {
        TestSupport.resetServer()
        AppConfig.putBoolean("isShowAllAd", true)
        // isShowAllAd alone leaves the feed container empty.
        assertEquals(0, dealTab().binding.flAdFeedContainer.childCount)
        AppConfig.putBoolean("isShowFeedAd", true)
        // A new activity is built, so the flag set just before is in place when the tab is
        // created.
        val box = dealTab().binding.flAdFeedContainer
        assertEquals(listOf("AD"), texts(box))
    }

    @Test
    fun imgDealDialog() {
        TestSupport.resetServer()
        val f = dealTab()
        val a = f.requireActivity()
        // Even indexes accept with R.id.A, odd ones refuse with R.id.D; either way the dialog
        // closes.
        with(f.binding) { listOf(permissionButton, retryButton, helpButton, cancelButton) }.forEachIndexed { i, b ->
            b.performClick()
            val d = ShadowDialog.getLatestDialog()
            assertTrue(d.isShowing)
            d.findViewById<View>(if (i % 2 == 0) R.id.A else R.id.D).performClick()
            assertFalse(d.isShowing)
            val started = shadowOf(a).nextStartedActivity
            // Refusing starts nothing; accepting opens this app's details page in system settings.
            if (i % 2 == 1) assertNull(started) else {
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
                assertEquals("package:${app.packageName}", started.dataString)
            }
        }
    }
}
