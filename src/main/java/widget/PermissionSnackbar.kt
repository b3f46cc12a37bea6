/*
 * Keeps one bar view for its whole life: show refills it with a bold name line and a plain
 * description line and pins it to the top of the window's content frame, and dismiss detaches it.
 * Each show needs a dismiss first, because ViewGroup.addView throws IllegalStateException for a
 * view that still has a parent.
 */
package widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 权限说明条: 在 rootView 所在窗口的内容区顶部显示权限名称和用途, 直到 dismiss。
 */
class PermissionSnackbar(private val context: Context, private val rootView: View) {
    private val bar = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.parseColor("#E6333333"))
        // Converts 12 dp to pixels; at density 2.0 this gives 24 px on every side.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun show(permissionName: String, permissionDesc: String) {
        // Drops the previous two lines, so showing again after a dismiss does not stack texts.
        bar.removeAllViews()
        bar.addView(TextView(context).apply {
            text = permissionName
            setTextColor(Color.WHITE)
            setTypeface(typeface, Typeface.BOLD)
        })
        bar.addView(TextView(context).apply {
            text = permissionDesc
            setTextColor(Color.WHITE)
        })
        // rootView.rootView is the top of the hierarchy, so any attached view works as rootView;
        // that window must hold android.R.id.content.
        val content = rootView.rootView.findViewById<FrameLayout>(android.R.id.content)
        content.addView(
            bar,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP
            )
        )
    }

    /**
     * The safe cast makes dismiss a no-op when the bar is not attached, such as before the first
     * show or on a second call.
     */
    fun dismiss() {
        (bar.parent as? ViewGroup)?.removeView(bar)
    }
}
