package util

import android.content.Context
import android.view.View
import android.view.ViewGroup

object DisplayUtil {
    private var screenWidth = 0
    private var screenHeight = 0

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Records the screen size that fitViewToScreen gives a view.
     */
    fun initDisplay(context: Context) {
        val size = getScreenSize(context)
        screenWidth = size[0]
        screenHeight = size[1]
    }

    fun getScreenSize(context: Context): IntArray {
        val metrics = context.resources.displayMetrics
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * Sizes the view to the screen recorded by initDisplay.
     */
    fun fitViewToScreen(view: View?) {
        view?.layoutParams = ViewGroup.LayoutParams(screenWidth, screenHeight)
    }
}
