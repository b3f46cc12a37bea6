/*
 * Shows decoded scan text, lets the user copy it, and offers to open it in the in-app browser only
 * when it parses as a URL. onCreate reads the "res" extra once, and both click handlers use that
 * same string. Leaving, whether by system back or by the title bar's left button, goes through
 * onBackPressed, which picks the home screen from an AppConfig flag and finishes this screen.
 */
package com.jalsanix.ssqr.act.fea

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.ssqr.act.Main2Activity
import com.jalsanix.ssqr.act.MainActivity
import com.jalsanix.ssqr.act.ui.WebBrowerActivity
import com.jalsanix.ssqr.databinding.FeatureActivityCommonScanResBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import java.net.URL
import config.AppConfig
import r0.FeedbackUtils

class CommonScanResActivity : AppCompatActivity() {

    lateinit var binding: FeatureActivityCommonScanResBinding

    /**
     * The isShowHideFunc flag decides between Main2Activity and MainActivity. CLEAR_TOP drops
     * anything stacked above an existing instance of the chosen screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = if(AppConfig.getBoolean("isShowHideFunc")){
            Intent(this, Main2Activity::class.java)
        }else{
            Intent(this, MainActivity::class.java)
        }

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = FeatureActivityCommonScanResBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Calling toString() on a missing extra gives the text "null", which has no protocol, so
        // isValidUrl rejects it and the open button is hidden.
        val res = intent.getStringExtra("res").toString()
        binding.textView.text = res
        if (!isValidUrl(res)) {
            binding.button2.visibility = View.GONE
        }
        binding.button1.setOnClickListener {
            copyToClipboard(res)
        }
        binding.button2.setOnClickListener {
            if (isValidUrl(res)) {
                val webIntent = Intent(this, WebBrowerActivity::class.java)
                webIntent.putExtra("url", res)
                startActivity(webIntent)
            } else {
                FeedbackUtils.showToast(this, "链接格式错误，无法打开")
            }
        }

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressed()
            }
        })
    }

    fun copyToClipboard(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        FeedbackUtils.showToast(this, "文本已复制")
    }

    fun isValidUrl(url: String): Boolean {
        return try {
            URL(url)
            true
        } catch (e: Exception) {
            false
        }
    }
}
