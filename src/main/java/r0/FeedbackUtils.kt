/*
 * Shows msg as a short Android toast on the given context.
 */
package r0

import android.content.Context
import android.widget.Toast

object FeedbackUtils {
    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
