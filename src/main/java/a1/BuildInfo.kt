/*
 * Reads the installed version name, or an empty string when it is null, and the privacy and
 * agreement links from string resources.
 */
package a1

import android.content.Context
import com.jalsanix.ssqr.R

class BuildInfo(private val context: Context) {

    fun getVersion(): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    fun privacyUrl(): String = context.getString(R.string.privacy_url)

    fun agreementUrl(): String = context.getString(R.string.agreement_url)
}
