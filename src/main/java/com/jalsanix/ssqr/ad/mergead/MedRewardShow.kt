/*
 * Loads one reward video ad through TTAdSdk and shows it as soon as the SDK reports it cached,
 * following the same steps as the interstitial class. init stores the activity and calls loadAd,
 * which reads the "rewardMediaId" code ID, builds a vertical AdSlot, creates a TTAdNative from the
 * activity and requests the ad with freshly built listeners. The cached callback stores the ad and
 * calls showAd, which attaches the interaction listener and shows only when the mediation manager
 * is ready. onAdShow sends the ecpm details to AdEventLogger, and after bindLifecycle the owner's
 * ON_DESTROY releases the ad.
 */
package com.jalsanix.ssqr.ad.mergead

import android.app.Activity
import android.content.Context
import android.os.Bundle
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
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class MedRewardShow : LifecycleObserver {

    /**
     * Set only in init; loadAd reads activity and onAdShow reads context, so init must run first.
     */
    private lateinit var context: Context
    private lateinit var activity: Activity

    private var adNative: TTAdNative? = null
    /**
     * Written by both load callbacks and read by showAd, onAdShow and onDestroy.
     */
    private var rewardAd: TTRewardVideoAd? = null

    private var logTag: String = "MediationKotlinReward"

    /**
     * Stays empty until loadAd sets it; it is reported with each impression.
     */
    private var codeId = ""

    private var callback: AdListener? = null

    private var observing: Boolean = false
    private var loadListener: TTAdNative.RewardVideoAdListener? = null
    private var interactionListener: TTRewardVideoAd.RewardAdInteractionListener? = null

    /**
     * Loading starts at once; adType is not read by this method.
     */
    fun init(act: AppCompatActivity, adType: String, callback: AdListener?) {
        this.context = act
        this.activity = act
        this.callback = callback
        loadAd()
    }

    /**
     * Rebuilt on every loadAd call, so each request uses new listener objects.
     */
    private fun initListeners() {
        loadListener = object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                Log.i(logTag, "onError code = $code" + " msg = $message")
            }

            override fun onRewardVideoCached() {
                Log.i(logTag, "onRewardVideoCached")
            }

            // Only this overload, which carries the ad, leads to display; the no-argument one only
            // logs.
            override fun onRewardVideoCached(rewardVideoAd: TTRewardVideoAd?) {
                Log.i(logTag, "onRewardVideoCached")
                rewardAd = rewardVideoAd
                showAd()
            }

            // Stores the ad without showing it; display waits for the cached callback.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                Log.i(logTag, "onRewardVideoAdLoad")
                rewardAd = ad
            }
        }

        interactionListener = object : TTRewardVideoAd.RewardAdInteractionListener {

            override fun onAdShow() {
                Log.i(logTag, "onAdShow")
                // If the ad or its show-ecpm info is null, the impression is not reported.
                val showEcpm = rewardAd?.mediationManager?.showEcpm

                if (showEcpm != null) {
                    val ecpm: String? = showEcpm.getEcpm()
                    val sdkName: String? = showEcpm.getSdkName()
                    val slotId: String? = showEcpm.getSlotId()
                    val channel: String? = showEcpm.channel

                    Log.d(logTag, "广告的代码位ID:$slotId")
                    Log.d(logTag, "展示广告的adn名称:$sdkName")
                    Log.d(logTag, "展示广告的价格:$ecpm")
                    Log.d(logTag, "渠道:$channel")

                    // A new logger is made for each impression; orEmpty makes any null name, price
                    // or slot ID an empty string.
                    val reporter = AdEventLogger(context)
                    reporter.log(
                        "reward",
                        sdkName.orEmpty(),
                        ecpm.orEmpty(),
                        slotId.orEmpty(),
                        codeId
                    )
                }
            }

            override fun onAdVideoBarClick() {
                Log.i(logTag, "onAdVideoBarClick")
            }

            override fun onAdClose() {
                Log.i(logTag, "onAdClose")
            }

            override fun onVideoComplete() {
                Log.i(logTag, "onVideoComplete")
            }

            override fun onVideoError() {
                Log.i(logTag, "onVideoError")

            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?,
            ) {

            }

            // A null extraInfo prints as "null" inside the string template.
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                Log.i(logTag, "onRewardArrived, extra: ${extraInfo?.toString()}")
            }

            override fun onSkippedVideo() {
                Log.i(logTag, "onSkippedVideo")
            }
        }
    }


    fun loadAd() {

        // Reads the "rewardMediaId" entry; the same value builds the slot and is later reported.
        codeId = AppConfig.getString("rewardMediaId")

        //创建 TTAdSlot 对象
        val slot = AdSlot.Builder()
            .setCodeId(codeId)
            .setOrientation(TTAdConstant.VERTICAL).build()

        //创建TTAdNative对象
        adNative = TTAdSdk.getAdManager().createAdNative(activity)
        initListeners()
        // loadListener was built just above and must exist before this request.
        adNative?.loadRewardVideoAd(slot, loadListener)
    }

    fun showAd() {
        if (rewardAd == null) {
            Log.i(logTag, "请先加载广告或等待广告加载完毕后再调用show方法")
        }
        rewardAd?.let {
            // There is no else branch, so an ad that is not ready is skipped without a log line.
            if (it.mediationManager.isReady) {
                it.setRewardAdInteractionListener(interactionListener)
                it.showRewardVideoAd(activity)
            }
        }
    }

    /**
     * Without this call onDestroy below is never triggered by the owner's lifecycle.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        observing = true
        owner.lifecycle.addObserver(this)
    }

    /**
     * Runs only on ON_DESTROY; the safe calls make it do nothing when no ad was stored.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        rewardAd?.mediationManager?.destroy()
    }

}
