/*
 * Shows recognized text, received as the "ocrRes" extra, in an editable field. The text is copied
 * only after an "unlock" ad reports back through DialogCopyCallback. Leaving sets the
 * "isOCRTextBack" flag and returns "showBackAd", which OCRActivity reads to decide on its back ad.
 */
package com.jalsanix.ssqr.act.fea

import ads.init.AdLauncher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.ssqr.databinding.FeatureActivityOcrtextBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import config.AppConfig
import r0.ActivityUtil
import r0.FeedbackUtils

class OCRTextActivity : AppCompatActivity() {
    private lateinit var binding: FeatureActivityOcrtextBinding
    private var logTag = "OCRTextActivity"

    /**
     * Holds the text captured at tap time, so edits made while the ad runs are not copied. The
     * result code is ignored: any callback copies non-empty text, and empty text gives a toast.
     */
    private class DialogCopyCallback(
        private val text: String,
        private val activity: OCRTextActivity
    ) : AdLauncher.AdCallback {
        override fun onResult(result: Int) {
            if (text != "") {
                ActivityUtil.copyToClipboard(
                    activity, text, "文本已复制"
                )
            } else {
                FeedbackUtils.showToast(activity, "未识别到文字")
            }
        }
    }

    private fun showAd(adType: String) {
        AdLauncher.showAd(
            this,
            adType,
            logTag
        )
    }

    /**
     * The title bar's left item also comes here, so both exits set the flag and the result.
     */
    override fun onBackPressed() {
        val resultIntent = Intent()
        resultIntent.putExtra("showBackAd", true)
        this.setResult(Activity.RESULT_OK, resultIntent)
        AppConfig.putBoolean("isOCRTextBack",true)
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 启用边到边显示
        enableEdgeToEdge()

        binding = FeatureActivityOcrtextBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //处理接收到的识别结果文本
        val ocrRes = intent.getStringExtra("ocrRes")
        // A missing extra leaves the field with whatever the layout gives it.
        if (ocrRes != null) {
            binding.resultText.setText(ocrRes)
        }

        binding.button.setOnClickListener {

            val resText = binding.resultText.text.toString()
            val callback = DialogCopyCallback(resText, this)
            // 显示带回调的广告
            AdLauncher.showAdWithCallback(
                this,
                "unlock",
                logTag,
                callback
            )
        }

        // 处理返回按钮点击
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressed()
            }
        })

        showAd("detail")
    }
}
