/*
 * Loads a full-screen splash ad through the TTAdSdk mediation API, shows it in a caller's
 * FrameLayout and reports its progress to an AdCallback2. startSplash stores the context,
 * container and callback, watches the activity's lifecycle, sets full screen and calls loadAd.
 * loadAd builds a screen-sized AdSlot and requests the ad with a 3500 ms timeout. A successful
 * render hands the ad to showSplashAd, which attaches the show and close listener and places the
 * ad view. adType and showOnResume live in the companion object, so every instance reads and
 * writes the same values.
 */
package com.jalsanix.ssqr.ad.splash

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.ad.AdCallback2
import app.ad.AdEventLogger
import r0.ActivityUtil
import config.AppConfig
import util.DisplayUtil
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

/**
 * Receives lifecycle events through the annotated onStateChanged once startSplash registers it as
 * an observer of the host activity.
 */
class SplashMedShow : LifecycleObserver {
    /**
     * Assigned only in startSplash, so calling loadAd before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ctx: Context;
    lateinit var activity: Activity;
    /**
     * Must be non-null when showSplashAd runs, because it is dereferenced there with !!.
     */
    var frameLayout: FrameLayout? = null;
    /**
     * Set on render success and read by destroySplashAd, so only a rendered ad is ever released.
     */
    private var splashAd: CSJSplashAd? = null;
    private var adLoaded = false; //视频是否被加载
    /**
     * Every listener path calls this, so startSplash must assign it before any load is started.
     */
    private lateinit var adLoadCallBack: AdCallback2;
    private var tag = "SplashMedShow"
    private var loadListener: TTAdNative.CSJSplashAdListener? = null;
    private var showListener: CSJSplashAd.SplashAdListener? = null;

    /**
     * Replaced in loadAd by the AppConfig value "medSplashMediaId" before each request, and also
     * passed to the event logger.
     */
    private var medSplashMediaId = "YOUR_SPLASH_CODE_ID"//开屏 id

    /**
     * Runs from loadAd on every request, so each load gets new listener objects.
     */
    private fun initListeners() {
        loadListener = object : TTAdNative.CSJSplashAdListener {

            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                Log.i(tag, "onSplashAdLoad")
            }

            // With a null error nothing is reported, so the callback never hears of that failure.
            override fun onSplashLoadFail(error: CSJAdError?) {
                Log.i(
                    tag,
                    "onError code = ${error?.code} msg = ${error?.msg}"
                )
                error?.let { adLoadCallBack.onError(error.msg.toString()) }
            }

            // Render failures go through the same onError path as load failures.
            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                Log.i(
                    tag,
                    "onError code = ${error?.code} msg = ${error?.msg}"
                )
                error?.let { adLoadCallBack.onError(error.msg.toString()) }
            }

            // Only a render success leads to display; onSplashLoadSuccess just logs.
            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                Log.i(tag, "onSplashRenderSuccess")
                splashAd = ad
                pendingAd = splashAd
                ad?.let { showSplashAd(it) }
            }

        }
        showListener = object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) {
                Log.i(
                    tag,
                    "onSplashAdShow"
                )
                val mediationManager = ad?.mediationManager
                if ((mediationManager != null) && (mediationManager.showEcpm != null)) {
                    val ecpm = mediationManager.showEcpm.ecpm
                    val adn = mediationManager.showEcpm.sdkName
                    val slotId = mediationManager.showEcpm.slotId
                    val channel = mediationManager.showEcpm.channel

                    Log.d(tag, "广告的代码位ID:$slotId")
                    Log.d(tag, "展示广告的adn名称:$adn")
                    Log.d(tag, "展示广告的价格:$ecpm")
                    Log.d(tag, "渠道:$channel")
                }
                adLoadCallBack.onStart()
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {
                Log.i(
                    tag,
                    "onSplashAdClick"
                )
            }

            // Unknown closeType values skip the log but are still forwarded to the callback.
            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                // 1: 点击跳过, 2: 倒计时结束, 3: 点击跳转
                when (closeType) {
                    1 -> Log.d(
                        tag,
                        "开屏广告点击跳过"
                    )
                    2 -> Log.d(
                        tag,
                        "开屏广告点击倒计时结束"
                    )
                    3 -> Log.d(
                        tag,
                        "点击跳转"
                    )
                }
                // adType is the companion value, so this reports whichever type the most recent
                // startSplash set.
                adLoadCallBack.onClose(adType, closeType)
            }

        }
    }

    /**
     * Does nothing when no ad has rendered or the ad has no mediation manager.
     */
    private fun destroySplashAd() {
        if (null != splashAd && splashAd!!.mediationManager != null) {
            //释放广告
            splashAd!!.mediationManager.destroy()
        }
    }

    /**
     * adType is only logged here; the ad unit id comes from AppConfig.
     */
    fun loadAd(adType: String) {
        Log.d(tag, adType)
        medSplashMediaId = AppConfig.getString("medSplashMediaId")
        val width = DisplayUtil.getScreenWidth(ctx)
        DisplayUtil.initDisplay(ctx)
        // Height is the second element of the size returned by getScreenSize.
        val height = DisplayUtil.getScreenSize(ctx)[1]
        //创建开屏广告请求参数AdSlot,具体参数含义参考文档
        val adSlot = AdSlot.Builder()
            .setCodeId(medSplashMediaId) //广告位id
            .setAdLoadType(TTAdLoadType.LOAD)//推荐使用，用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为开发者优化相关策略
            .setImageAcceptedSize(width, height)
            .build()
        // A new native loader is created for each request.
        val adNative = TTAdSdk.getAdManager().createAdNative(ctx)
        // Must run before the request so loadListener is non-null when passed to loadSplashAd.
        initListeners()
        //加载开屏广告
        adNative.loadSplashAd(adSlot, loadListener, 3500) //3.5s超时时间

    }

    /**
     * Set true on ON_RESUME and false on ON_PAUSE by onStateChanged.
     */
    private var resumed = false
    private var pendingAd: CSJSplashAd? = null;

    /**
     * The listener set here is the one attached to the ad shown, so its onStart and onClose calls
     * are the ones the caller receives.
     */
    fun showSplashAd(csjSplashAd: CSJSplashAd) {
        csjSplashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
                Log.d(tag, "splash show")
                //获取mediation相关广告信息
                val manager: MediationBaseManager? = csjSplashAd.mediationManager
                if (manager != null && manager.showEcpm != null) {
                    val showEcpm = manager.showEcpm
                    val ecpm = showEcpm.ecpm
                    val adn = showEcpm.sdkName
                    val slotId = showEcpm.slotId
                    val channel = showEcpm.channel

                    Log.d(tag, "广告的代码位ID:$slotId")
                    Log.d(tag, "展示广告的adn名称:$adn")
                    Log.d(tag, "展示广告的价格:$ecpm")
                    Log.d(tag, "渠道:$channel")
                    // Null SDK fields are logged as empty strings through orEmpty.
                    val logger = AdEventLogger(ctx)
                    logger.log("splash", adn.orEmpty(), ecpm.orEmpty(), slotId.orEmpty(), medSplashMediaId)
                }
                // Called on every show, whether or not ecpm data was available.
                adLoadCallBack.onStart()
            }

            override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
                Log.d(tag, "splash click")
            }

            override fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int) {
                when (closeType) {
                    1 -> Log.d(
                        tag,
                        "$adType:开屏广告点击跳过"
                    )
                    2 -> Log.d(
                        tag,
                        "${adType}开屏广告点击倒计时结束"
                    )
                    3 -> Log.d(
                        tag,
                        "${adType}点击跳转"
                    )
                }
                adLoadCallBack.onClose(adType, closeType)
            }
        })
        // The view may be null and is passed to fitViewToScreen and addView as-is.
        val adView: View? = csjSplashAd.splashView
        DisplayUtil.fitViewToScreen(adView)
        // Clearing first leaves the ad view as the container's only child even across repeated
        // shows.
        frameLayout!!.removeAllViews()
        frameLayout!!.addView(adView)
    }

    /**
     * Entry point; it must run before any other method, since it assigns the lateinit fields the
     * rest depend on.
     */
    fun startSplash(
        context: Context,
        activity: AppCompatActivity,
        frameLayout: FrameLayout,
        type: String,
        adCallBack: AdCallback2
    ) {
        this.ctx = context
        this.activity = activity
        this.frameLayout = frameLayout

        adLoadCallBack = adCallBack
        // Writing the companion adType changes the type every instance reports.
        adType = type
        // Observes the host, so its ON_DESTROY releases the ad this instance loads.
        activity.lifecycle.addObserver(this)
        Log.d(tag, adLoaded.toString())

        // Full screen is applied before the request starts.
        ActivityUtil.setFullScreen(activity)
        loadAd(adType)

    }

    /**
     * ON_ANY delivers every lifecycle event here; only create, resume, pause and destroy are acted
     * on.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onStateChanged(owner: LifecycleOwner?, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            Log.i(tag, "on_start");
        } else if (event == Lifecycle.Event.ON_RESUME) {
            resumed = true
            // While showOnResume is true, each resume reports close type 0, separate from the
            // SDK's 1 to 3.
            if (showOnResume) {
                adLoadCallBack.onClose(adType, 0)
            }
            Log.d(tag, "onStateChanged: resume: " + adType)
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            resumed = false
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            Log.d(tag, "splash onDestroy")
            // Releasing on ON_DESTROY ties the ad's lifetime to the host activity.
            destroySplashAd()
        }
    }

    /**
     * Shared by all instances for the life of the process.
     */
    companion object {
        var showOnResume = false
        var adType = ""
    }
}
