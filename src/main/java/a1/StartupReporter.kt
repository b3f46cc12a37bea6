/*
 * Starts the configuration load through AdInitializer and only logs whether it succeeded or
 * failed; nothing is returned to the caller.
 */
package a1

import android.content.Context
import android.util.Log
import app.ad.AdInitializer
import app.ad.AdLoadListener

/**
 * 上报设备状态 (PreConfigFactory.loadStatus), 结果只记日志。
 */
class StartupReporter(private val context: Context) {
    private val tag = "StartupReporter"

    fun report() {
        // The Boolean arguments of both callbacks are ignored.
        AdInitializer(object : AdLoadListener {
            override fun onSuccess(ok: Boolean) {
                Log.d(tag, "report success")
            }

            override fun onError(failed: Boolean) {
                Log.d(tag, "report failed")
            }
        }).loadConfig(context)
    }
}
