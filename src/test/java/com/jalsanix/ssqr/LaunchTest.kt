/*
 * Covers SplashActivity's start paths: the consent dialog and its two links, refusal, acceptance
 * and a later start that skips the dialog, the countdown that moves on while the config request
 * hangs, storing the loaded config, and failure on an error status or a closed port. Each test
 * begins from TestSupport.resetServer and builds a fresh SplashActivity through splash().
 */
package com.jalsanix.ssqr

import a1.BuildInfo
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.jalsanix.ssqr.TestSupport.idleFor
import com.jalsanix.ssqr.TestSupport.started
import com.jalsanix.ssqr.TestSupport.waitUntil
import com.jalsanix.ssqr.act.Main2Activity
import com.jalsanix.ssqr.act.MainActivity
import com.jalsanix.ssqr.act.SplashActivity
import com.jalsanix.ssqr.act.ui.WebBrowerActivity
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import r0.PrefsHelper
import java.net.InetAddress
import java.net.ServerSocket

/** SplashActivity's consent dialog and config load against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read anew on each access; an empty string means no consent has been stored in the "scan"
     * preferences.
     */
    private val consent get() = PrefsHelper(app, "scan").get("PrivacyPolicyAccepted", "")

    /**
     * setup() takes the activity through create, start and resume, so the dialog is already
     * showing on return.
     */
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun firstStartAsksConsent() {
        val server = TestSupport.resetServer()
        val refused = splash()
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.F)
        val text = title.text as Spanned
        // Clicks every ClickableSpan in the title and pairs the span's visible text with the "url"
        // extra of the WebBrowerActivity intent that started returns.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).associate {
            it.onClick(title)
            text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to
                started(WebBrowerActivity::class.java).getStringExtra("url")
        }
        val info = BuildInfo(app)
        // Comparing whole maps also proves there are exactly these two links.
        assertEquals(mapOf("《用户协议》" to info.agreementUrl(), "《隐私政策》" to info.privacyUrl()), links)
        // R.id.D refuses: the activity finishes and nothing is stored.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.D).performClick()
        assertTrue(refused.isFinishing)
        assertEquals("", consent)

        // A second start shows the dialog again because no consent was stored.
        splash()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.A).performClick()
        assertEquals("1", consent)
        assertEquals("official", AppConfig.getString("channel"))
        started(MainActivity::class.java)
        // Expects exactly two "submit_succ" messages under the "Device" log tag.
        waitUntil { ShadowLog.getLogsForTag("Device").count { it.msg == "submit_succ" } == 2 }
        waitUntil { server.events.any { it["adType"] == "start" } }

        // With consent stored, the third start must show no new dialog and go straight to
        // MainActivity.
        val shown = ShadowDialog.getShownDialogs().size
        splash()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        started(MainActivity::class.java)
    }

    @Test
    fun countdownOpensMainWhileConfigHangs() {
        // Port 0 picks a free port; the socket accepts connections into its backlog but never
        // answers, so the config request hangs.
        val hang = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        TestSupport.resetServer()
        AppConfig.putString("apiBaseUrl", "http://${hang.inetAddress.hostAddress}:${hang.localPort}/")
        val splash = splash()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.A).performClick()
        // The assertions fit one percent per 50 ms: after 4950 ms the bar reads 4950 / 50 = 99 and
        // nothing has started yet, and 50 ms more opens MainActivity.
        idleFor(4950)
        assertEquals(99, splash.findViewById<ProgressBar>(R.id.progress_bar).progress)
        assertNull(shadowOf(app).nextStartedActivity)
        idleFor(50)
        started(MainActivity::class.java)
        // Closing the socket ends the hanging request, after which the splash finishes.
        hang.close()
        waitUntil { splash.isFinishing }
    }

    @Test
    fun configIsStoredAndPicksTheMainScreen() {
        // Storing "1" first skips the consent dialog.
        PrefsHelper(app, "scan").put("PrivacyPolicyAccepted", "1")
        val server = TestSupport.resetServer("isShowHideFunc", "isShowTabAd", "isShowFeedAd")
        splash()
        // With these switches passed to resetServer, Main2Activity is the screen started.
        started(Main2Activity::class.java)
        server.switches.forEach { (k, v) -> assertEquals(k, v, AppConfig.getBoolean(k)) }
        server.adConfig.forEach { (k, v) ->
            if (k == "isBlack") assertEquals((v as Number).toInt(), AppConfig.getInt(k))
            else assertEquals(k, v, AppConfig.getString(k))
        }
        waitUntil { server.events.any { it["adType"] == "start" } }
    }

    @Test
    fun configFailureToastsAndFinishes() {
        PrefsHelper(app, "scan").put("PrivacyPolicyAccepted", "1")
        // A 500 status makes the config load fail: the activity finishes after one toast.
        TestSupport.resetServer().code = 500
        val refused = splash()
        waitUntil { refused.isFinishing }
        assertEquals(1, ShadowToast.shownToastCount())

        // use closes the socket at once, leaving a port with nothing listening, so the next load
        // fails on connecting.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        AppConfig.putString("apiBaseUrl", "http://${InetAddress.getLoopbackAddress().hostAddress}:$port/")
        val offline = splash()
        waitUntil { offline.isFinishing }
        assertEquals(2, ShadowToast.shownToastCount())
        // Neither failure starts a main screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
