package com.jalsanix.ssqr

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

/** Helpers the tests share: one stand-in server per run, and ways to let the app's async work finish. */
object TestSupport {
    val server: StandInServer by lazy { StandInServer.start() }

    /** A fresh server state (all switches off, code 200, no events) with the app's two settings pointed at it. */
    fun resetServer(vararg switchesOn: String): StandInServer {
        server.switches.replaceAll { _, _ -> false }
        switchesOn.forEach { server.switches[it] = true }
        server.code = 200
        server.events.clear()
        AppConfig.putString("apiBaseUrl", server.baseUrl())
        AppConfig.putString("productBaseUrl", server.baseUrl())
        return server
    }

    /** Runs the main looper (and real time for background threads) until [done], failing after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Waits for the next activity the app starts, which must be [cls]. */
    fun started(cls: Class<*>): Intent {
        var intent: Intent? = null
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent = it } != null }
        assertEquals(cls.name, intent!!.component!!.className)
        return intent!!
    }

    /** Advances the main looper's clock, running what comes due. */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The texts of the visible TextViews (buttons included) under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
