/*
 * Runs SplashActivity and SplashManager against the ad SDK used in tests and TestSupport.server,
 * with consent stored before every test so the splash goes straight to its config request. Splash
 * ads appear as children of the first and second frame layouts; `closeAd` waits for that child and
 * clicks it, which closes the ad. `next` and TestSupport.started take intents from the
 * application's started-activity queue, so each test reads launches in order. The tests cover
 * first then second ad, repeated launches, the return from the background with backTo, an ad id
 * that fails to load, SplashManager's callback order and release, and a failed ad-event send that
 * raises no unhandled RxJava error.
 */
package com.jalsanix.ssqr

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ad.AdEventLogger
import app.ad.AdListener2
import app.splash.SplashManager
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.jalsanix.ssqr.TestSupport.idleFor
import com.jalsanix.ssqr.TestSupport.started
import com.jalsanix.ssqr.TestSupport.waitUntil
import com.jalsanix.ssqr.act.MainActivity
import com.jalsanix.ssqr.act.SplashActivity
import com.jalsanix.ssqr.act.ui.UninstallDialogActivity
import com.jalsanix.ssqr.ad.splash.SplashMedShow
import config.AppConfig
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import r0.PrefsHelper

/** Splash ads from the ad SDK stand-in, the return from the background and a later launch. */
@RunWith(RobolectricTestRunner::class)
class SplashAdsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun consent() = PrefsHelper(app, "scan").put("PrivacyPolicyAccepted", "1")

    /**
     * Reads the application's queue, which also receives intents started by other activities.
     */
    private fun next() = shadowOf(app).nextStartedActivity

    /** Waits for the splash ad in [id] of [splash], then clicks it (skip, closing it). */
    private fun closeAd(splash: SplashActivity, id: Int) {
        val frame = splash.findViewById<FrameLayout>(id)
        // The ad view is added asynchronously, so this polls.
        waitUntil { frame.childCount > 0 }
        frame.getChildAt(0).performClick()
    }

    @Test
    fun firstThenSecondSplashAd() {
        val server = TestSupport.resetServer("isShowAllAd", "isShowSplashFirstAd", "isShowSplashSecondAd")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val first = splash.findViewById<FrameLayout>(R.id.first_frame_layout)
        waitUntil { first.childCount > 0 }
        // The splash event is logged asynchronously after the view appears.
        waitUntil { server.events.any { it["adType"] == "splash" } }
        // The logged place id must be the server's medSplashMediaId.
        assertEquals(server.adConfig["medSplashMediaId"], server.events.first { it["adType"] == "splash" }["adPlaceId"])
        closeAd(splash, R.id.first_frame_layout)
        // Closing removes the ad view from the first frame.
        assertEquals(0, first.childCount)
        // No screen opens between the first and second ad.
        assertNull(next())
        val second = splash.findViewById<FrameLayout>(R.id.second_frame_layout)
        // At 450 ms the second frame is still empty; after 50 ms more closeAd waits for its ad and
        // closes it.
        idleFor(450)
        assertEquals(0, second.childCount)
        idleFor(50)
        closeAd(splash, R.id.second_frame_layout)
        // Only after the second ad does MainActivity open.
        started(MainActivity::class.java)
    }

    @Test
    fun laterLaunchStillShowsSplashAd() {
        TestSupport.resetServer("isShowAllAd", "isShowSplashFirstAd")
        // Two launches, each destroyed afterwards, check that a later launch still shows the first
        // ad.
        repeat(2) {
            val launch = Robolectric.buildActivity(SplashActivity::class.java).setup()
            closeAd(launch.get(), R.id.first_frame_layout)
            started(MainActivity::class.java)
            launch.pause().stop().destroy()
        }
    }

    @Test
    fun backFromBackgroundRestartsSplash() {
        val server = TestSupport.resetServer("isShowAllAd", "isShowSplashFirstAd")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        closeAd(splash.get(), R.id.first_frame_layout)
        // MainActivity is built from the intent the splash actually started.
        val main = Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java)).setup()
        // Stopping splash and main puts the app in the background.
        splash.pause().stop()
        main.pause().stop()
        // Opening and stopping UninstallDialogActivity must not start a splash.
        val uninstall = Robolectric.buildActivity(UninstallDialogActivity::class.java).setup()
        assertNull(next())
        uninstall.pause().stop()

        // Server answers fail from here on.
        server.code = 500
        waitUntil { server.events.any { it["adType"] == "start" } }
        server.events.clear()
        // Bringing main back from the background should start SplashActivity with backTo.
        main.restart()
        val back = started(SplashActivity::class.java)
        assertTrue(back.getBooleanExtra("backTo", false))
        val again = Robolectric.buildActivity(SplashActivity::class.java, back).setup().get()
        closeAd(again, R.id.first_frame_layout)
        started(MainActivity::class.java)
        // The returning splash opens main without finishing itself.
        assertFalse(again.isFinishing)
        // The return sends no "start" event.
        assertFalse(server.events.any { it["adType"] == "start" })
    }

    @Test
    fun splashLoadErrorGoesOn() {
        val server = TestSupport.resetServer("isShowAllAd", "isShowSplashFirstAd")
        // Replaces the media id and keeps the previous one, which `!!` requires to exist, for the
        // finally block.
        val id = server.adConfig.put("medSplashMediaId", "")!!
        try {
            // With the load failing, the first launch still opens MainActivity.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            started(MainActivity::class.java)
            // Turns on the second-ad switch for the next launch's config.
            server.switches["isShowSplashSecondAd"] = true
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // Waits until the new config has reached AppConfig.
            waitUntil { server.events.any { it["adType"] == "start" } && AppConfig.getBoolean("isShowSplashSecondAd") }
            idleFor(1000)
            // Within the first 1000 ms nothing opens and no second ad appears; MainActivity opens
            // within the next 4000 ms.
            assertNull(next())
            assertEquals(0, splash.findViewById<FrameLayout>(R.id.second_frame_layout).childCount)
            idleFor(4000)
            started(MainActivity::class.java)
        } finally {
            server.adConfig["medSplashMediaId"] = id
        }
    }

    @Test
    fun splashByTypeFinishesAfterItsAdOnlyAndHostDestroyReleasesIt() {
        TestSupport.resetServer()
        // The switches and id go straight into AppConfig, bypassing SplashActivity.
        listOf("isShowAllAd", "isShowSplashFirstAd").forEach { AppConfig.putBoolean(it, true) }
        AppConfig.putString("medSplashMediaId", "splash-1")
        // A plain host activity, so only SplashManager reacts to the ad.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val frame = FrameLayout(host.get()).also { host.get().setContentView(it) }
        val seen = mutableListOf<String>()
        val manager = SplashManager(host.get())
        manager.showSplashByType(frame, "first", object : AdListener2 {
            override fun onStart() { seen += "start" }
            override fun onError(error: String) { seen += "error" }
            override fun onFinish() { seen += "finish" }
            override fun onClose(closeType: Int) { seen += "close$closeType" }
        })
        waitUntil { frame.childCount > 0 }
        // Only onStart has fired while the ad is showing.
        assertEquals(listOf("start"), seen)
        // Reads SplashMedShow's private splashAd by reflection to check its release.
        val ad = SplashMedShow::class.java.getDeclaredField("splashAd")
            .apply { isAccessible = true }.get(manager.splashShow) as CSJSplashAd
        frame.getChildAt(0).performClick()
        // The click fires onFinish then onClose with type 1.
        assertEquals(listOf("start", "finish", "close1"), seen)
        // The ad stays ready until the host is destroyed, which releases it.
        assertTrue(ad.mediationManager.isReady)
        host.pause().stop().destroy()
        assertFalse(ad.mediationManager.isReady)
    }

    @Test
    fun failedAdEventSendIsHandled() {
        val server = TestSupport.resetServer()
        // Points the event API at a path the server does not serve, so the send fails.
        AppConfig.putString("apiBaseUrl", server.baseUrl() + "missing/")
        val unhandled = mutableListOf<Throwable>()
        // Errors that no subscriber handles reach this handler.
        RxJavaPlugins.setErrorHandler { unhandled += it }
        // Trampoline runs io-scheduled work on the calling thread, so the send finishes inside
        // `log`.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            AdEventLogger(app).log("splash", "pangle", "0", "slot", "media")
            idleFor(0)
            // The failure must be handled inside AdEventLogger, leaving nothing for the global
            // handler.
            assertEquals(emptyList<Throwable>(), unhandled)
        } finally {
            // Resets both hooks so later tests use the normal schedulers and handler.
            RxJavaPlugins.reset()
        }
    }
}
