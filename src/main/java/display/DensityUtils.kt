/*
 * Converts dp to pixels, rounding: 10 dp at density 2.75 gives 28.
 */
package display

import android.content.Context

object DensityUtils {
    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
