/*
 * Runs PreConfigFactory's status request and reports the result to an AdLoadListener. Success
 * calls onSuccess(true). Any failure logs the error and calls onError(true). Both callbacks arrive
 * on the main thread.
 */
package app.ad

import android.content.Context
import android.util.Log
import app.adconfig.ConfigCallback
import app.adconfig.PreConfigFactory

class AdInitializer(private val listener: AdLoadListener) {
    private val tag = "Device"
    private val configLoader = PreConfigFactory()

    fun loadConfig(context: Context) {
        configLoader.loadStatus(context, object : ConfigCallback {
            override fun onSuccess() {
                Log.i(tag, "submit_succ")
                listener.onSuccess(true)
            }

            override fun onError(err: String?) {
                Log.i(tag, "error:$err")
                listener.onError(true)
            }
        })
    }
}
