/*
 * Gates ad display on remote switches read from AppConfig: a master switch plus a per-type switch
 * found through a lookup table. Unlock requests show a reward ad, and other known types show an
 * interstitial. The feed path loads one express ad from the ad SDK and puts its view into a
 * container once it renders. Both entry points call the listener's onFinish right after starting
 * the request, whether or not an ad was started, so callers carry on without waiting for the ad.
 */
package adrequest

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.jalsanix.ssqr.ad.mergead.MedInterstitialShow
import com.jalsanix.ssqr.ad.mergead.MedRewardShow
import config.AppConfig
import listener.AdFinishListener

/**
 * 按配置开关请求广告；无论是否展示，请求后都回调 onFinish。
 */
class AdRequester(private val activity: AppCompatActivity, private val listener: AdFinishListener) {
    private val tag = "AdRequester"

    /**
     * 广告类型对应的开关
     */
    private val typeFlags = mapOf(
        "tab" to "isShowTabAd",
        "detail" to "isShowDetailAd",
        "detailBack" to "isShowDetailBackAd",
        "unlock" to "isShowUnlockAd"
    )

    fun showAd(adType: String) {
        val flag = typeFlags[adType]
        if (AppConfig.getBoolean("isShowAllAd") && flag != null && AppConfig.getBoolean(flag)) {
            // The type string picks the ad kind: only "unlock" gets the reward format, and every
            // other allowed type gets an interstitial.
            if (adType == "unlock") {
                val rewardShow = MedRewardShow()
                // Binding to the activity's lifecycle comes before init, so the ad object follows
                // the activity it is shown on.
                rewardShow.bindLifecycle(activity)
                rewardShow.init(activity, adType, null)
            } else {
                val interstitialShow = MedInterstitialShow()
                interstitialShow.bindLifecycle(activity)
                interstitialShow.init(activity, adType, null)
            }
        }
        // Runs synchronously after init, not when the ad closes, so it does not mean the ad was
        // seen or even loaded.
        listener.onFinish()
    }

    /**
     * 信息流广告，渲染成功后放入容器
     */
    fun showFeedAd(container: FrameLayout) {
        if (AppConfig.getBoolean("isShowAllAd") && AppConfig.getBoolean("isShowFeedAd")) {
            // The slot id is the stored flowMediaId, read at the moment of the request.
            val slot = AdSlot.Builder().setCodeId(AppConfig.getString("flowMediaId")).build()
            TTAdSdk.getAdManager().createAdNative(activity)
                .loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
                    override fun onError(code: Int, message: String?) {
                        Log.i(tag, "feed onError code = $code msg = $message")
                    }

                    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                        // Only the first returned ad is used; a null or empty list returns here
                        // without touching the container.
                        val ad = ads?.firstOrNull() ?: return
                        ad.setExpressInteractionListener(object :
                            TTNativeExpressAd.ExpressAdInteractionListener {
                            override fun onAdClicked(view: View?, type: Int) {
                                Log.i(tag, "feed onAdClicked")
                            }

                            override fun onAdShow(view: View?, type: Int) {
                                Log.i(tag, "feed onAdShow")
                            }

                            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                                Log.i(tag, "feed onRenderFail code = $code msg = $msg")
                            }

                            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                                // Clearing first keeps exactly one ad view in the container, even
                                // if a render succeeds again.
                                container.removeAllViews()
                                container.addView(view)
                            }
                        })
                        // Rendering is asynchronous; the view reaches the container only through
                        // onRenderSuccess.
                        ad.render()
                    }
                })
        }
        // Like showAd, this fires before the ad loads, including when either switch is off.
        listener.onFinish()
    }
}
