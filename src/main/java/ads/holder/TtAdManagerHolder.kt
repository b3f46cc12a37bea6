/*
 * Initializes and starts the ad SDK, at most one initialization per process. buildConfig reads the
 * app id and name from AppConfig into a config with mediation enabled, and init passes it to
 * TTAdSdk.init only while the shared initialized flag is false. startSdk then starts the SDK and
 * forwards success or failure to the callback set by initWithCallback.
 */
package ads.holder

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import config.AppConfig

class TtAdManagerHolder {
    private val tag = "TTAdManagerHolder"
    /**
     * Shared by every holder instance, so only the first init call in the process initializes the
     * SDK; every call starts it and reports to its callback.
     */
    companion object {
        /**
         * 是否初始化
         */
        var initialized: Boolean = false
    }

    /**
     * Only initWithCallback assigns this, and both start callbacks read it, so it must be set
     * before the SDK reports a result.
     */
    private lateinit var initCallback: AdInitCallback

    /**
     * 构造 TTAdConfig 对象
     */
    fun buildConfig(context: Context): TTAdConfig {
        // Read from AppConfig on each call, so the config uses whatever is stored under these keys
        // when init runs.
        val appId = AppConfig.getString("adAppId")
        val appName = AppConfig.getString("adAppName")
        return TTAdConfig.Builder()
            .appId(appId)
            .appName(appName)
            .useMediation(true) // 开启聚合功能
            .themeStatus(0)
            .debug(false) // Debug信息
            .directDownloadNetworkType(4, 6) // 允许直接下载的网络状态集合
            .supportMultiProcess(false) // 是否支持多进程
            .build()
    }

    /**
     * 初始化TT_sdk
     */
    fun init(context: Context) {
        // The flag is set right after TTAdSdk.init, so a later init call skips initialization but
        // still starts the SDK again.
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context))
            initialized = true
        }
        // 启动SDK
        startSdk()

    }

    /**
     * 返回TTAdManager实例
     */
    fun getAdManager(): TTAdManager {
        // This only logs when the SDK is not initialized; the manager is requested from TTAdSdk
        // either way.
        if (!initialized) {
            Log.i(tag, "TTAdSdk is not init, please check.")
        }
        return TTAdSdk.getAdManager()
    }

    fun initWithCallback(context: Context, callback: AdInitCallback) {
        //初始化sdk
        initCallback = callback
        init(context);
    }
    /**
     * 启动SDK
     */
    fun startSdk() {
        // Without a prior init, nothing starts and no callback fires.
        if (!initialized) {
            Log.i(tag, "还没初始化SDK，请先进行初始化")
            return
        }
        // The fail path passes only the message to the callback and keeps the code for the log.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                initCallback.onSuccess()
                Log.i(tag, "success2: " + TTAdSdk.isSdkReady())
            }

            override fun fail(code: Int, msg: String?) {
                initCallback.onError(msg)
                Log.i(tag, "fail2:  code = $code msg = $msg")
            }
        })
    }


}
