/*
 * On creation, shows a custom dialog with three choices: reopen SplashActivity with the "backTo"
 * extra, open this app's system settings page, or close. The activity sets no layout of its own,
 * so the dialog is its whole screen. Cancelling the dialog finishes the activity.
 */
package com.jalsanix.ssqr.act.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.ssqr.act.SplashActivity
import com.jalsanix.ssqr.databinding.ActivityUninstallDialogBinding

class UninstallDialogActivity : AppCompatActivity() {

    lateinit var dialog: AlertDialog
    lateinit var dialogBinding: ActivityUninstallDialogBinding

    private fun onBackToSplashClick(it: View) {
        goBackToSplash()
    }

    private fun onOpenSettingsClick(it: View) {
        openAppSettings()
    }

    private fun onCancelClick(it: View) {
        finish()
    }

    /**
     * Starts SplashActivity without finishing this one, so this activity and its dialog stay in
     * the back stack.
     */
    fun goBackToSplash() {
        val intent = Intent(this, SplashActivity::class.java)
        intent.putExtra("backTo", true)
        startActivity(intent)
    }

    /**
     * The "package:" URI built from this app's package name makes the system open the details page
     * for this app.
     */
    fun openAppSettings() {
        val packageName = applicationContext.packageName
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.setData(uri)
        startActivity(intent)
    }

    fun showUninstallDialog() {
        // 创建 AlertDialog（不显示默认按钮）
        val builder = AlertDialog.Builder(this)
        dialogBinding = ActivityUninstallDialogBinding.inflate(layoutInflater)
        builder.setView(dialogBinding.root)
        dialog = builder.create()

        // 按钮点击事件
        dialogBinding.button.setOnClickListener { onBackToSplashClick(it) }

        dialogBinding.textView3.setOnClickListener { onOpenSettingsClick(it) }
        dialogBinding.imageView1.setOnClickListener { onCancelClick(it) }

        // 配置 Dialog
        dialog.setCancelable(true)
        // Back cancels the dialog and so finishes the activity, while taps outside are ignored.
        // Only the back key or a dialog control dismisses it.
        dialog.setOnCancelListener { finish() }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        // 调整 Dialog 大小
        val window = dialog.window
        // The window is sized after show(). Width is three quarters of the screen, e.g. 1080 px
        // gives 810 px. Height is a fixed 860 px whatever the screen density.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(
            resources.displayMetrics.widthPixels * 3 / 4, // 宽度为屏幕的 3/4
            860// 固定高度（像素）
        )


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 显示动态对话框
        showUninstallDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 确保关闭对话框防止内存泄漏
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
