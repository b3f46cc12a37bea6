/*
 * Shows a feedback screen with one button; the title bar's back arrow closes it.
 */
package com.jalsanix.ssqr.act.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.ssqr.databinding.UiActivityFeedbackBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import r0.FeedbackUtils

class FeedbackActivity : AppCompatActivity() {
    lateinit var binding: UiActivityFeedbackBinding

    /**
     * Only shows a toast through FeedbackUtils. Nothing in this activity reads the screen's input
     * or sends it anywhere.
     */
    private fun onFeedbackClick(it: View) {
        FeedbackUtils.showToast(this, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding=UiActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }

        })

        binding.button.setOnClickListener { onFeedbackClick(it) }
    }
}
