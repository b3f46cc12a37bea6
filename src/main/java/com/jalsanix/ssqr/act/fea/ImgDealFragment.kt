/*
 * Shows a permission prompt page with an ad area, where each of its four buttons opens the same
 * dialog leading to this app's system settings page. onCreateView wires the buttons and requests
 * the ads each time the view is created. showPermissionDialog inflates a new dialog binding and
 * replaces the dialog and dialogBinding fields on every call, so those fields refer only to the
 * latest dialog.
 */
package com.jalsanix.ssqr.act.fea

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import display.DensityUtils
import com.jalsanix.ssqr.R
import com.jalsanix.ssqr.databinding.FeatureFragmentImgDealBinding
import com.jalsanix.ssqr.databinding.UiActivityPowerDialogBinding
import ads.init.AdLauncher

class ImgDealFragment : Fragment() {

    val pageTag = "ImgDealFragment"
    lateinit var binding: FeatureFragmentImgDealBinding
    /**
     * Both fields are set only in showPermissionDialog, and reading them before the first dialog
     * is shown throws UninitializedPropertyAccessException.
     */
    lateinit var dialogBinding: UiActivityPowerDialogBinding
    lateinit var dialog : AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeatureFragmentImgDealBinding.inflate(layoutInflater)
        binding.permissionButton.setOnClickListener {
            showPermissionDialog()
        }
        binding.retryButton.setOnClickListener {
            showPermissionDialog()
        }
        binding.helpButton.setOnClickListener {
            showPermissionDialog()
        }
        binding.cancelButton.setOnClickListener {
            showPermissionDialog()
        }
        loadAdFeed()
        return binding.root
    }
    /**
     * Requests a "detail" ad and then a feed ad placed in flAdFeedContainer, both tagged with
     * pageTag. It needs binding to be inflated already, which is why it runs after inflation in
     * onCreateView.
     */
    private fun loadAdFeed() {
        AdLauncher.showAd(
            requireActivity() as AppCompatActivity,
            "detail",
            pageTag
        )

        AdLauncher.showFeedAd(
            requireActivity() as AppCompatActivity,
            binding.flAdFeedContainer,
            pageTag
        )
    }

    private fun showPermissionDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBinding = UiActivityPowerDialogBinding.inflate(layoutInflater)

        dialogBuilder.setView(dialogBinding.root)
        dialog = dialogBuilder.create()
        dialogBinding.confirmButton.setOnClickListener {
            // 授权逻辑
            openAppSettings()
            // Dismissing after the settings intent starts means the dialog is closed when the user
            // comes back.
            dialog.dismiss()
        }

        dialogBinding.cancelButton.setOnClickListener {
            // 不授权逻辑
            dialog.dismiss()
        }

        // 设置不可用户手动取消弹窗（禁止点击按钮十取消弹窗）
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        val window = dialog.window
        if (window != null) {
            //设置宽高
            val windowHeight: Int = DensityUtils.dpToPx(requireContext(), 170F)
            // The fixed size of 280 by 170 dp is converted to pixels and written into the window's
            // layout params, replacing its own width and height.
            val windowWidth: Int = DensityUtils.dpToPx(requireContext(),280F)
            val lp: WindowManager.LayoutParams = window.getAttributes()
            lp.height = windowHeight
            lp.width = windowWidth
            window.setAttributes(lp)
            //设置背景
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // This is set after the window background is made transparent, so this drawable on the
            // decor view is the only background behind the dialog content.
            window.decorView.background = ContextCompat.getDrawable(requireContext(), R.drawable.c)
        }
    }

    fun openAppSettings() {
        val packageName = requireActivity().applicationContext.packageName
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // ACTION_APPLICATION_DETAILS_SETTINGS uses a package: URI built from the app's own package
        // name to open this app's details page.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

}
