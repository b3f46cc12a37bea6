/*
 * Shows ads through a new AdRequester on each call. Each requester gets a listener that logs under
 * the caller's tag when the ad finishes. showFeedAd places a feed ad in the given layout, and
 * showAd shows an ad of the given type. showAdWithCallback also reports to the caller's
 * AdCallback.
 */
package ads.init

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import android.widget.FrameLayout
import adrequest.AdRequester
import listener.AdFinishListener

/**
 * 启动广告
 */
object AdLauncher {
    interface AdCallback {
        fun onResult(code: Int)
    }

    /**
     * 启动信息流广告
     */
    fun showFeedAd(
        activity: AppCompatActivity,
        fragmentLayout: FrameLayout,
        logName: String
    ) {
        AdRequester(activity, object : AdFinishListener {
            override fun onFinish() {
                Log.d(logName, "feed_ad finish");
            }
        }).showFeedAd(fragmentLayout)
    }

    /**
     * 启动广告
     */
    fun showAd(activity: AppCompatActivity, adType: String, logName: String) {
        AdRequester(activity, object : AdFinishListener {
            override fun onFinish() {
                Log.d(logName, "ad finish");

            }
        }).showAd(adType)
    }
    /**
     * 启动广告
     */
    fun showAdWithCallback(activity: AppCompatActivity, adType: String,
                           logName: String,
                           callback: AdCallback) {
        // The callback fires only from onFinish, and 1 is the only code it ever receives.
        AdRequester(activity, object : AdFinishListener {
            override fun onFinish() {
                Log.d(logName, "ad finish");
                callback.onResult(1)
            }
        }).showAd(adType)
    }
}
