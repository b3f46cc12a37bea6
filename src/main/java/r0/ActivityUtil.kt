/*
 * Stateless helpers, each of which queries the passed Context or Build once and returns a plain
 * value. Several fall back to an empty string or 0 when the system reports nothing. Two act on the
 * device instead of returning a value: one copies text to the clipboard, the other changes an
 * activity's window.
 */
package r0

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.pm.PackageInfoCompat

object ActivityUtil {

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        // ANDROID_ID can come back null; the elvis operator turns that into an empty string.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    fun getVersionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // PackageInfoCompat combines the major and minor version code where the platform has both,
        // and uses the plain versionCode otherwise.
        return PackageInfoCompat.getLongVersionCode(info)
    }

    /**
     * 0 无网络, 1 WIFI, 2 移动网络, 3 其他(以太网等)
     */
    fun getNetworkType(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns 0 before any transport is checked when there is no active network or it has no
        // capabilities.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return 0
        return when {
            // Wi-Fi is tested first, so a network reporting both Wi-Fi and cellular transports
            // returns 1.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
            else -> 3
        }
    }

    /**
     * 渠道: manifest 中 <meta-data android:name="CHANNEL">, 没有时为空串
     */
    fun getChannel(context: Context): String {
        val appInfo = context.packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA
        )
        // metaData is null when the manifest declares none; toString also accepts a numeric value,
        // so a CHANNEL of 5 returns "5".
        return appInfo.metaData?.get("CHANNEL")?.toString() ?: ""
    }

    fun getDeviceInfo(context: Context): String {
        return "${Build.MODEL} Android ${Build.VERSION.RELEASE}"
    }

    fun copyToClipboard(context: Context, text: String, message: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is fixed; the text argument is what a paste returns.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun setFullScreen(activity: Activity) {
        // The same flag serves as value and mask, so only FLAG_FULLSCREEN is set and the window's
        // other flags stay as they are.
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
