/*
 * Shows a splash ad as soon as the activity is created, and closes the task's activities when the
 * ad fails or is closed. onCreate inflates the layout and calls showSplashAd. That method hands
 * SplashManager the ad container and a listener. The placeholder image, skip text and progress bar
 * are hidden when the ad starts or fails.
 */
package com.jalsanix.ssqr.act.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ad.AdCallback
import app.ad.AdListener2
import app.splash.SplashManager
import com.jalsanix.ssqr.databinding.UiActivitySplashAdBinding

class SplashAdActivity : AppCompatActivity() {

    private val logTag = "SplashAdActivity"
    lateinit var binding: UiActivitySplashAdBinding
    lateinit var adManager: SplashManager

    fun hideAdViews() {
        binding.adImage.visibility = View.GONE
        binding.skipText.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    fun showSplashAd() {
        adManager = SplashManager(this)
        val adContainer = binding.adContainer
        // The fallback, onError and onClose all call finishAffinity, which finishes this activity
        // together with those below it in the task. onFinish only logs and leaves the activity
        // open.
        adManager.fallbackCallback = object : AdCallback {
            override fun onFinish() {
                finishAffinity()
            }
        }
        adManager.showSplash(adContainer, object : AdListener2 {
            override fun onStart() {
                Log.d(logTag, "Adstart")
                hideAdViews()
            }

            override fun onFinish() {
                Log.d(logTag, "showAdsuccess")
            }

            override fun onError(message: String) {
                Log.d(logTag, "showAdError:$message")
                hideAdViews()
                finishAffinity()
            }

            override fun onClose(closeType: Int) {
                Log.d(logTag, "closeType:$closeType")
                finishAffinity()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding=UiActivitySplashAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showSplashAd()
    }
}
