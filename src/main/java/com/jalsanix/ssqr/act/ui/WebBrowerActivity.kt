/*
 * Loads the page from the "url" extra in an AgentWeb view that fills contentContainer. The title
 * bar shows the "title" extra, or an empty title when that is absent. AgentWeb draws its default
 * progress indicator in the web_progress color, and the back arrow finishes the activity.
 */
package com.jalsanix.ssqr.act.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalsanix.ssqr.R
import com.jalsanix.ssqr.databinding.UiActivityWebBrowerBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.just.agentweb.AgentWeb

class WebBrowerActivity : AppCompatActivity() {
    lateinit var binding: UiActivityWebBrowerBinding

    lateinit var mAgentWeb: AgentWeb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UiActivityWebBrowerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 当前url标题
        var title = intent.getStringExtra("title")
        title= title ?: ""
        val url = intent.getStringExtra("url")
        binding.titleBar.setTitle(title)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })

        val contentContainer = binding.contentContainer
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                contentContainer,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
            .useDefaultIndicator(ContextCompat.getColor(this, R.color.web_progress))
            .createAgentWeb()
            .ready()
            .go(url)
    }

    /**
     * The WebView's cache, files on disk included, is cleared while the view still exists, before
     * AgentWeb.destroy tears it down.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAgentWeb.webCreator.webView.clearCache(true)
        mAgentWeb.destroy()
    }

}
