/*
 * Shows the app name, version and description. On the third tap of the name, it writes the version
 * plus device details into textView4. Tapping textView4 copies its text to the clipboard. The
 * version comes from BuildInfo and the device text from ActivityUtil.
 */
package com.jalsanix.ssqr.act.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.ssqr.R
import com.jalsanix.ssqr.databinding.UiActivityAboutUsBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import a1.BuildInfo
import r0.ActivityUtil
import r0.FeedbackUtils

class AboutUsActivity : AppCompatActivity() {
    private var clickCount = 0
    private val clickTarget = 3
    lateinit var binding: UiActivityAboutUsBinding

    /**
     * The counter keeps rising past the target, so the details are written once, on the third tap;
     * later taps change nothing.
     */
    private fun onVersionClick(it: View) {
        clickCount++
        if (clickCount == clickTarget) {
            val versionName = getVersionName()
            val deviceInfo = getDeviceInfo()
            binding.textView4.text = "$versionName \n $deviceInfo \n"
        }
    }

    /**
     * Copies whatever textView4 currently shows, whether or not the third tap has filled it yet.
     */
    private fun onCopyContentClick(it: View) {
        copyToClipboard(binding.textView4.text.toString())
    }

    /**
     * Replaces the clipboard's primary clip with the text, then confirms through FeedbackUtils.
     */
    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        FeedbackUtils.showToast(this, "")
    }

    fun getDeviceInfo(): String {
        return ActivityUtil.getDeviceInfo(this)
    }

    fun getVersionName(): String {
        return BuildInfo(this).getVersion()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UiActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val buildInfo=BuildInfo(this)

        binding.textView.text=getString(R.string.app_name)
        binding.textView2.text=buildInfo.getVersion()
        binding.textView3.text=getString(R.string.about_description)
        binding.textView.setOnClickListener { onVersionClick(it) }
        binding.textView4.setOnClickListener { onCopyContentClick(it) }
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
    }

}
