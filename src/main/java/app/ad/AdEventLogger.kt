/*
 * Passes one ad event's fields to a new AdEventSender, which sends them using the stored context.
 */
package app.ad

import android.content.Context
import app.adconfig.AdEventSender

class AdEventLogger(private val ctx: Context) {
    fun log(adType: String, adnName: String, ecpm: String, slotId: String, mediaId: String) {
        AdEventSender.create().send(ctx, adType, adnName, ecpm, slotId, mediaId)
    }
}
