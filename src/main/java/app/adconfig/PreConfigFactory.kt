/*
 * Fetches remote status, switch and ad settings and reports each result through a ConfigCallback.
 * Each method reads the app id, device id, version code and network type from the context, and two
 * of them also read a VPN flag from AppConfig. It then runs the ApiClient request on the IO
 * scheduler and observes the result on the main thread. A response counts as success only when its
 * code is 200. On success, the switch and ad loaders copy the response data into AppConfig before
 * calling onSuccess, so later AppConfig reads see the new values. Any other code, or a thrown
 * error, goes to onError.
 */
package app.adconfig

import android.content.Context
import android.util.Log
import app.api.ApiClient
import app.util.AppInfo
import config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import r0.ActivityUtil

class PreConfigFactory {
    private val tag = "PreConfigFactory"

    /**
     * Only the response code is checked and nothing is stored, so a successful call leaves
     * AppConfig unchanged.
     */
    fun loadStatus(
        context: Context, callback: ConfigCallback
    ) {
        val appId = AppInfo.getAppId(context)
        val deviceId = ActivityUtil.getDeviceId(context)
        val versionCode = ActivityUtil.getVersionCode(context).toString()
        val network = ActivityUtil.getNetworkType(context).toString()


        // Because of observeOn, the callbacks run on the main thread rather than an IO thread, so
        // a callback may touch views.
        val request = ApiClient.api().fetchStatus(appId, versionCode, network, deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // For example, a response with code 500 takes the else branch and passes the server's
        // message to onError.
        request.subscribe({ data ->
            if (data != null && data.code == 200) {
                callback.onSuccess()
            } else {
                val msg = data.message
                Log.i(tag, "请求失败: $msg")
                callback.onError(msg)
            }
        }, { error ->
            Log.d(tag, "data: $error")
            // Network or parsing failures pass the throwable's toString, which is its class name
            // and message, not a server message.
            callback.onError(error.toString())
        })
    }

    fun loadSwitchConfig(
        context: Context, callback: ConfigCallback
    ) {

        val appId = AppInfo.getAppId(context)
        val deviceId = ActivityUtil.getDeviceId(context)
        val channel = AppInfo.getAppChannel(context)
        val versionCode = ActivityUtil.getVersionCode(context).toString()
        val network = ActivityUtil.getNetworkType(context).toString()
        // This is read at call time: the server receives "1" when isOpenVpn is true and "0"
        // otherwise.
        val status = if (AppConfig.getBoolean("isOpenVpn")) "1" else "0"


        val request =
            ApiClient.api().fetchSwitchConfig(appId, versionCode, network, deviceId, channel, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        request.subscribe({ data ->
            if (data != null && data.code == 200) {
                val dataObj = data.getData()

                // Each success overwrites all thirteen flags with the server's values. A failed
                // request leaves the previously stored flags in place.
                AppConfig.putBoolean("isShowAllAd", dataObj.isShowAllAd)
                AppConfig.putBoolean("isShowSplashFirstAd", dataObj.isShowSplashFirstAd)
                AppConfig.putBoolean("isShowSplashSecondAd", dataObj.isShowSplashSecondAd)
                AppConfig.putBoolean("isShowTabAd", dataObj.isShowTabAd)
                AppConfig.putBoolean("isShowDetailAd", dataObj.isShowDetailAd)
                AppConfig.putBoolean("isShowDetailBackAd", dataObj.isShowDetailBackAd)
                AppConfig.putBoolean("isShowMainBannerAd", dataObj.isShowMainBannerAd)
                AppConfig.putBoolean("isShowUnlockAd", dataObj.isShowUnlockAd)
                AppConfig.putBoolean("isShowMainPageAd", dataObj.isShowMainPageAd)
                AppConfig.putBoolean("isShowOtherSplashAd", dataObj.isShowOtherSplashAd)
                AppConfig.putBoolean("isShowFeedAd", dataObj.isShowFeedAd)
                AppConfig.putBoolean("isShowHideFunc", dataObj.isShowHideFunc)
                AppConfig.putBoolean("isShowUninstall", dataObj.isShowUninstall)

                // onSuccess fires only after every put call has returned, so a listener can read
                // the flags from AppConfig straight away.
                callback.onSuccess()
            } else {
                val msg = data.message
                Log.i(tag, "请求失败: $msg")
                callback.onError(msg)
            }
        }, { error ->
            Log.d(tag, "data: $error")
            callback.onError(error.toString())
        })

    }


    fun loadAdConfig(
        context: Context, callback: ConfigCallback
    ) {
        val appId = AppInfo.getAppId(context)
        val deviceId = ActivityUtil.getDeviceId(context)
        val versionCode = ActivityUtil.getVersionCode(context).toString()
        val network = ActivityUtil.getNetworkType(context).toString()
        val status = if (AppConfig.getBoolean("isOpenVpn")) "1" else "0"


        // The arguments are in a different order from the other two requests: deviceId comes
        // before versionCode here, and no channel is sent.
        val request = ApiClient.api().fetchAdConfig(appId, deviceId, versionCode, network, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        request.subscribe({ data ->
            if (data != null && data.code == 200) {
                val dataObj = data.getData()
                AppConfig.putString("adAppId", dataObj.adAppId)
                AppConfig.putString("adAppName", dataObj.adAppName)
                AppConfig.putString("medSplashMediaId", dataObj.medSplashMediaId)
                AppConfig.putString("medInMediaId", dataObj.medInMediaId)
                AppConfig.putString("flowMediaId", dataObj.flowMediaId)
                AppConfig.putString("rewardMediaId", dataObj.rewardMediaId)
                // isBlack is stored as an Int, unlike the string ids above.
                AppConfig.putInt("isBlack", dataObj.isBlack)

                callback.onSuccess()
            } else {
                val msg = data.message
                Log.i(tag, "请求失败: $msg")
                callback.onError(msg)
            }
        }, { error ->
            Log.d(tag, "data: $error")
            callback.onError(error.toString())
        })

    }

}
