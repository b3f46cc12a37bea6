/*
 * Loads one full-screen video ad through TTAdSdk and shows it automatically once the SDK reports
 * it cached. init stores the activity and calls loadAd, which reads the code ID from AppConfig,
 * builds an AdSlot, creates a TTAdNative, rebuilds both listeners and sends the request. The load
 * listener keeps the delivered ad in fullScreenAd and, on the cached callback, calls showAd.
 * showAd attaches the interaction listener and shows only when the mediation manager is ready.
 * onAdShow reports the ecpm details to AdEventLogger, and after bindLifecycle the owner's
 * ON_DESTROY runs destroyAd.
 */
package com.jalsanix.ssqr.ad.mergead

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.ad.AdEventLogger
import app.ad.AdListener
import config.AppConfig
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

class MedInterstitialShow : LifecycleObserver {

    /**
     * Created anew on every loadAd call from the stored context.
     */
    private var adNative: TTAdNative? = null
    /**
     * Written by both load callbacks and read by showAd, onAdShow and destroyAd.
     */
    private var fullScreenAd: TTFullScreenVideoAd? = null

    private var logTag: String = "MedInterShow"

    private var loadListener: TTAdNative.FullScreenVideoAdListener? = null
    private var interactionListener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener? = null

    private var adSlot: AdSlot? = null
    /**
     * Both lateinit fields are set only in init, so calling loadAd or showAd first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var activity: Activity
    private var callback: AdListener? = null

    private var observing: Boolean = false

    /**
     * Passed to AdEventLogger on each show; loadAd overwrites it with the configured ID before any
     * request, so reports carry the ID that was loaded.
     */
    private var codeId = "YOUR_CODE_ID"


    /**
     * The same activity serves as both context and show target. Loading starts right away, and
     * adType only appears in the load log.
     */
    fun init(act: AppCompatActivity, adType: String, callback: AdListener?) {
        context = act
        activity = act
        this.callback = callback
        // Must come after the assignments, because loadAd reads context to create the TTAdNative.
        loadAd(adType)
    }

    /**
     * Runs on every loadAd call, so each request gets fresh listener objects; interactionListener
     * is attached only later, in showAd.
     */
    private fun initListeners() {
        loadListener = object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                Log.i(logTag, "onError code = $code" + " msg = $message")
            }

            override fun onFullScreenVideoCached() {
                Log.i(logTag, "onFullScreenVideoCached")
            }

            // This overload, carrying the ad, is what triggers display; the no-argument overload
            // above only logs, so nothing is shown if the SDK only calls that one.
            override fun onFullScreenVideoCached(fullScreenVideoAd: TTFullScreenVideoAd?) {
                Log.i(logTag, "onFullScreenVideoCached")
                fullScreenAd = fullScreenVideoAd
                showAd()
            }

            // Stores the ad without showing it; a showAd call at this point can still log "video
            // is not ready" until caching completes.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                Log.i(logTag, "onFullScreenVideoAdLoad")
                fullScreenAd = ad
            }
        }

        interactionListener =
            object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    Log.e(logTag, "onAdShow")

                    // If the ad or its show-ecpm info is null, nothing is reported for this
                    // impression.
                    val showEcpm = fullScreenAd?.mediationManager?.showEcpm

                    if (showEcpm != null) {
                        val ecpm: String? = showEcpm.getEcpm()
                        val sdkName: String? = showEcpm.getSdkName()
                        val slotId: String? = showEcpm.getSlotId()
                        val channel: String? = showEcpm.channel

                        Log.d(logTag, "广告的代码位ID:$slotId")
                        Log.d(logTag, "展示广告的adn名称:$sdkName")
                        Log.d(logTag, "展示广告的价格:$ecpm")
                        Log.d(logTag, "渠道:$channel")

                        // A new logger is built per impression from the stored context; orEmpty
                        // turns any null field into "", so a missing ecpm is logged as an empty
                        // string.
                        val reporter = AdEventLogger(context)
                        reporter.log(
                            "interstitial",
                            sdkName.orEmpty(),
                            ecpm.orEmpty(),
                            slotId.orEmpty(),
                            codeId
                        )
                    }

                }

                override fun onAdVideoBarClick() {
                    Log.e(logTag, "onAdVideoBarClick")
                }

                override fun onAdClose() {
                    Log.e(logTag, "onAdClose")
                }

                override fun onVideoComplete() {
                    Log.e(logTag, "onVideoComplete")
                }

                override fun onSkippedVideo() {
                    Log.e(logTag, "onSkippedVideo")
                }
            }
    }

    fun loadAd(type: String) {

        // Reads the "medInMediaId" entry; the same value is used for the slot and for later
        // reports.
        codeId = AppConfig.getString("medInMediaId")

        // Requests a vertical ad with load type LOAD.
        adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setAdLoadType(TTAdLoadType.LOAD).setOrientation(TTAdConstant.VERTICAL).build()

        //创建TTAdNative对象
        adNative = TTAdSdk.getAdManager().createAdNative(context)
        // Must precede the request, since loadListener is passed to loadFullScreenVideoAd on the
        // next line.
        initListeners()
        adNative?.loadFullScreenVideoAd(adSlot, loadListener)

        // Runs right after the request is sent, before any load callback can have arrived.
        Log.d(logTag, "${type}加载插屏广告 into")

    }

    /**
     * Without this call onStateChanged never receives events, so destroyAd is not run when the
     * owner is destroyed.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        observing = true
        owner.lifecycle.addObserver(this)
    }

    fun showAd() {
        // Only logs; the let below then does nothing, so a null ad is never shown.
        if (fullScreenAd == null) {
            Log.i(logTag, "请先加载广告或等待广告加载完毕后再调用show方法")
        }
        fullScreenAd?.let {
            // When not ready, the ad stays stored and no retry is scheduled here; a later showAd
            // call can show it.
            if (it.mediationManager.isReady) {
                it.setFullScreenVideoAdInteractionListener(interactionListener)
                it.showFullScreenVideoAd(activity)
            } else {
                Log.i(logTag, "video is not ready")
            }
        }
    }


    /**
     * Releases the mediation resources but leaves fullScreenAd set.
     */
    fun destroyAd() {
        fullScreenAd?.let {
            if (it.mediationManager != null) {
                it.mediationManager.destroy()
            }
        }
    }


    /**
     * ON_ANY delivers every event to this two-parameter method; ON_CREATE, ON_RESUME and ON_PAUSE
     * are only logged, and only ON_DESTROY changes state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onStateChanged(
        owner: LifecycleOwner?,
        event: Lifecycle.Event,
    ) {
        if (event == Lifecycle.Event.ON_CREATE) {
            Log.i(logTag, "on_start")
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            Log.d(logTag, "onStateChanged: resume: ")
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            Log.d(logTag, "onStateChanged: pause")
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            Log.d(logTag, "interstitial onDestroy")
            destroyAd()
        }
    }
}
