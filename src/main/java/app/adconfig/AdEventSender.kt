package app.adconfig

import android.content.Context
import app.api.ApiClient
import app.model.BaseResponse
import app.request.AdEventRequest
import app.util.AppInfo
import config.AppConfig
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import r0.ActivityUtil

class AdEventSender {
    private val tag = "AdEvent"
    fun send(context: Context, adType: String, adnName: String, ecpm: String,slotId:String,mediaId:String){
        val appId = AppInfo.getAppId(context)
        val deviceId = ActivityUtil.getDeviceId(context)
        val channel = AppInfo.getAppChannel(context)
        val versionCode = ActivityUtil.getVersionCode(context).toString()
        // Each event carries the value stored under "log_event" at the moment it is sent.
        val logEvent = AppConfig.getString("log_event")

        val adEventRequest = AdEventRequest(
            appId = appId,
            deviceId = deviceId,
            channel = channel,
            versionCode = versionCode,
            adType = adType,
            ecpm = ecpm,
            adnName = adnName,
            adSlotName = slotId,
            adPlaceId = mediaId,
            adEventLogEvent = logEvent
        )
        val request: Single<BaseResponse<Any>> = ApiClient.api().sendEvent(adEventRequest)
        // The request runs on the IO scheduler and the result comes back on the main thread. The
        // response and any failure are not read, so the caller cannot tell whether the send worked.
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})

    }
    companion object {

        fun create(): AdEventSender {
            return AdEventSender()
        }
    }
}
