/*
 * Profile screen that shows the app's own icon and label and wires six rows: about, feedback, the
 * privacy and agreement pages in the in-app browser, the system app details settings, and a
 * version label. BuildInfo supplies the two links and the version text.
 */
package com.jalsanix.ssqr.act.fea

import a1.BuildInfo
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalsanix.ssqr.R
import com.jalsanix.ssqr.act.ui.AboutUsActivity
import com.jalsanix.ssqr.act.ui.FeedbackActivity
import com.jalsanix.ssqr.act.ui.WebBrowerActivity
import com.jalsanix.ssqr.databinding.FeatureFragmentMineBinding

/**
 * 我的: 应用图标和名称, 关于, 反馈, 隐私政策, 用户协议, 权限设置, 版本号。
 */
class MineFragment : Fragment() {

    lateinit var binding: FeatureFragmentMineBinding

    /**
     * Passes the link and the page title as the url and title extras.
     */
    private fun openWeb(url: String, title: String) {
        val intent = Intent(requireContext(), WebBrowerActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    private fun openAppSettings() {
        // A package URI with this app's package name makes the settings screen open on this app's
        // details page.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeatureFragmentMineBinding.inflate(inflater, container, false)
        val context = requireContext()
        val buildInfo = BuildInfo(context)
        val appInfo = context.applicationInfo

        // Icon and label come from the installed application info, so they match the launcher
        // entry.
        binding.mineIcon.setImageDrawable(appInfo.loadIcon(context.packageManager))
        binding.mineIconLabel.text = appInfo.loadLabel(context.packageManager)

        binding.mineFirstItem.setOnClickListener {
            startActivity(Intent(context, AboutUsActivity::class.java))
        }
        binding.mineSecondItem.setOnClickListener {
            startActivity(Intent(context, FeedbackActivity::class.java))
        }
        binding.mineThirdItem.setOnClickListener { openWeb(buildInfo.privacyUrl(), getString(R.string.mine_privacy)) }
        binding.mineFourthItem.setOnClickListener { openWeb(buildInfo.agreementUrl(), getString(R.string.mine_agreement)) }
        binding.mineFifthItem.setOnClickListener { openAppSettings() }
        // Shows the label and the version name separated by a space, for example "Version 1.2.0";
        // with a null version name only the label and a trailing space remain.
        binding.mineSixthItem.text = "${getString(R.string.mine_version)} ${buildInfo.getVersion()}"
        return binding.root
    }
}
