package app.util

import android.content.Context
import config.AppConfig
import r0.ActivityUtil

object AppInfo {
    fun getAppId(context: Context): String = context.packageName

    /**
     * The channel ChannelRegistrar stored, else the manifest's CHANNEL meta-data.
     */
    fun getAppChannel(context: Context): String {
        val channel = AppConfig.getString("channel")
        return if (channel.isNotEmpty()) channel else ActivityUtil.getChannel(context)
    }
}
