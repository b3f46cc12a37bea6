/*
 * Shows splash ads through SplashMedShow and passes its start, error and finish events on to an
 * AdListener2. showSplash and showSplashByType store the layout and listener in lateinit fields,
 * read AppConfig flags, then either start a "first" or "second" splash or report finish at once.
 * One of those two entry points must run before showFirstSplash or showSecondSplash, which read
 * those fields. When a first splash finishes while showSecondAd is true, onFinish is held back,
 * but onResult is still sent.
 */
package app.splash

import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ad.AdCallback
import app.ad.AdCallback2
import app.ad.AdListener2
import config.AppConfig
import ads.init.AdInitializer
import com.jalsanix.ssqr.ad.splash.SplashMedShow

class SplashManager(val activity: AppCompatActivity) {
    lateinit var frameLayout: FrameLayout;
    lateinit var adShowCallBack: AdListener2
    lateinit var splashShow: SplashMedShow
    var fallbackCallback: AdCallback? = null
    var logTag = "SplashManager"
    /**
     * showSecondAd is set only by showSplashByType, so after showSplash alone it stays false and
     * the first splash reports onFinish.
     */
    var showFirstAd = false
    var showSecondAd = false
    var showOtherAd = false

    fun showFirstSplash() {
        Log.d("SplashManager", "into_first")
        // Each call replaces splashShow, so only the latest splash is referenced.
        splashShow = SplashMedShow()
        splashShow.startSplash(
            activity, activity, frameLayout,
            "first", object : AdCallback2 {
                override fun onStart() {
                    adShowCallBack.onStart();
                    Log.d("SplashManager", "start_first")
                }

                override fun onError(message: String?) {
                    // A null message reaches the listener as the string "null".
                    adShowCallBack.onError(message.toString())
                }
                override fun onFinish(adId: String, revenue: Int) {
                    Log.d(logTag, "first_finish")

                    // With showSecondAd true, finishing sends onResult without onFinish, leaving
                    // the caller to request "second".
                    if (!showSecondAd) {
                        adShowCallBack.onFinish()
                    }
                    adShowCallBack.onResult(revenue)
                    frameLayout.removeAllViews()
                }
            })

    }

    fun showSplash(fLayout: FrameLayout, callBack: AdListener2) {
        adShowCallBack = callBack
        frameLayout = fLayout

        showOtherAd =
            AppConfig.getBoolean("isShowOtherSplashAd")

        Log.d("SplashManager", "isShowOtherSplashAd:$showOtherAd")
        // Unless both flags are true, adShowCallBack is never called here; only fallbackCallback
        // hears the finish.
        if (AdInitializer().isShowAllAd() && showOtherAd) {
            showFirstSplash()
        } else {
            // The screen sets it before this call; it ends the screen when ads are off.
            fallbackCallback!!.onFinish()
        }
    }

    fun showSecondSplash() {

        Log.d("SplashManager", "into_second")
        splashShow = SplashMedShow()
        splashShow.startSplash(
            activity, activity, frameLayout,
            "second", object : AdCallback2 {
                override fun onStart() {
                    adShowCallBack.onStart();
                    Log.d("SplashManager", "start_secord")
                }

                override fun onError(message: String?) {
                    adShowCallBack.onError(message.toString())
                }

                // Unlike the first splash, this always sends onResult followed by onFinish, with
                // no flag check.
                override fun onFinish(adId: String, revenue: Int) {
                    Log.d("SplashManager", "finish_secord")
                    adShowCallBack.onResult(revenue)
                    adShowCallBack.onFinish()
                    frameLayout.removeAllViews()
                }
            })
    }

    /**
     * With ads on, a type other than "first" or "second" calls no listener method at all.
     */
    fun showSplashByType(fLayout: FrameLayout, type: String, callBack: AdListener2) {
        adShowCallBack = callBack
        frameLayout = fLayout

        showFirstAd =
            AppConfig.getBoolean("isShowSplashFirstAd")
        showSecondAd =
            AppConfig.getBoolean("isShowSplashSecondAd")
        Log.d(logTag, "init")
        Log.d("SplashManager", "isShowFirstSplashAd:$showFirstAd")
        Log.d("SplashManager", "isShowSecondSplashAd:$showSecondAd")
        Log.d(logTag, "type:${type}")
        // Only the check for the given type runs, so the listener hears onFinish once.
        if (AdInitializer().isShowAllAd()) {
            if (showFirstAd && type == "first") {
                showFirstSplash()
            } else if (type == "first") {
                adShowCallBack.onFinish()
            }

            // Example: type "second" with showSecondAd false calls onFinish once and shows
            // nothing.
            if (showSecondAd && type == "second") {
                showSecondSplash()
            } else if (type == "second") {
                adShowCallBack.onFinish()
            }
        } else {
            // With all ads off, onFinish fires once whatever the type.
            adShowCallBack.onFinish()
        }
    }
}
