/*
 * Runs the start-up path once under Robolectric: resets the test server, builds SplashActivity,
 * accepts its privacy dialog, follows the started intent into MainActivity and checks the shown
 * fragment and the server's events. The visible texts of each screen and of the dialog are printed
 * for reading in the test log.
 */
package com.jalsanix.ssqr

import android.app.Activity
import android.os.Looper
import com.jalsanix.ssqr.act.MainActivity
import com.jalsanix.ssqr.act.SplashActivity
import com.jalsanix.ssqr.act.fea.MainFragment
import com.jalsanix.ssqr.TestSupport.texts
import com.jalsanix.ssqr.TestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start (README): the stand-in server, MainApplication, SplashActivity launched as Android does,
 * the privacy dialog accepted, the config loaded, and the main screen; each screen and its texts printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Joins every text found under the window's decor view with " | " after a header naming the
     * screen.
     */
    private fun show(screen: String, activity: Activity) =
        println("== $screen: " + texts(activity.window.decorView).joinToString(" | "))

    @Test
    fun startsThroughConsentAndConfigToTheMainScreen() {
        val server = TestSupport.resetServer()
        println("== stand-in server at ${server.baseUrl()}")

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show("SplashActivity", splash)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        println("== privacy dialog: " + texts(dialog.window!!.decorView).joinToString(" | "))

        // R.id.A is the dialog's accepting button; LaunchTest shows that clicking it stores
        // consent.
        dialog.findViewById<android.view.View>(R.id.A).performClick()
        // The block stays null until SplashActivity has started something; once it has, the checks
        // inside run against that one intent.
        waitUntil { shadowOf(splash).nextStartedActivity?.also { intent ->
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            // Runs the posted main-looper work, so the fragment transaction has completed before
            // visibility is checked.
            shadowOf(Looper.getMainLooper()).idle()
            show("MainActivity", main)
            assertTrue(main.supportFragmentManager.fragments.any { it is MainFragment && it.isVisible })
        } != null }
        // Checked after the main screen is up, because the "start" event is only expected once the
        // config has loaded.
        assertTrue(server.events.any { it["adType"] == "start" })
    }
}
