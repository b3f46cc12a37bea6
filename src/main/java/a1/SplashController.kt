/*
 * Publishes two dynamic launcher shortcuts, one opening the uninstall dialog screen and one
 * opening the ad splash screen.
 */
package a1

import android.app.Activity
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import com.jalsanix.ssqr.act.ui.SplashAdActivity
import com.jalsanix.ssqr.act.ui.UninstallDialogActivity

/**
 * 发布两个桌面长按快捷方式: 卸载 (UninstallDialogActivity) 和 另一开屏广告 (SplashAdActivity)。
 */
class SplashController {

    fun start(activity: Activity) {
        // Each shortcut intent needs an action, so ACTION_VIEW is set; the fixed ids let a later
        // call replace these entries.
        val uninstall = ShortcutInfoCompat.Builder(activity, "uninstall")
            .setShortLabel("卸载")
            .setIntent(Intent(activity, UninstallDialogActivity::class.java).setAction(Intent.ACTION_VIEW))
            .build()
        val splashAd = ShortcutInfoCompat.Builder(activity, "splash_ad")
            .setShortLabel("福利")
            .setIntent(Intent(activity, SplashAdActivity::class.java).setAction(Intent.ACTION_VIEW))
            .build()
        // setDynamicShortcuts replaces the whole dynamic list, so calling start again leaves these
        // two shortcuts and adds no duplicates.
        ShortcutManagerCompat.setDynamicShortcuts(activity, listOf(uninstall, splashAd))
    }
}
