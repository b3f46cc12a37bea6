package c1

import android.content.Context
import r0.PrefsHelper

/**
 * Whether the privacy policy was accepted (SplashActivity stores "1").
 */
class FlagChecker(private val context: Context) {
    fun check(): Boolean = PrefsHelper(context, "scan").get("PrivacyPolicyAccepted", "") == "1"
}
