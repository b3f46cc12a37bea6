package startup

import android.content.Context
import android.util.Log
import io.reactivex.plugins.RxJavaPlugins

/**
 * Installs RxJava's global error handler, so an error no subscriber handles is logged instead of
 * crashing the app.
 */
class Initializer {
    private val tag = "Initializer"

    fun init(context: Context) {
        RxJavaPlugins.setErrorHandler { e ->
            Log.e(tag, "rx error", e)
        }
    }
}
