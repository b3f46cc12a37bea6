package app.request

/**
 * Body of app/event.
 */
data class AdEventRequest(
    val appId: String,
    val deviceId: String,
    val channel: String,
    val versionCode: String,
    val adType: String,
    val ecpm: String,
    val adnName: String,
    val adSlotName: String,
    val adPlaceId: String,
    val adEventLogEvent: String
)
