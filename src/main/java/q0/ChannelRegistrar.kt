package q0

import android.content.Context
import config.AppConfig

/**
 * Stores the channel that AppInfo.getAppChannel reports.
 */
class ChannelRegistrar {
    fun register(context: Context, channel: String) {
        AppConfig.putString("channel", channel)
    }
}
