/*
 * Home screen with three buttons: scan, create and OCR. A scan result comes back to this fragment,
 * which picks a detail screen from the scanned text and opens it through the detail launcher. The
 * create and OCR buttons open their screens through the same launcher. When any of these screens
 * returns with showBackAd set, the detailBack ad is requested.
 */
package com.jalsanix.ssqr.act.fea

import ads.init.AdLauncher
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalsanix.ssqr.databinding.FeatureFragmentMainBinding
import com.king.camera.scan.CameraScan

/**
 * 首页: 扫码, 生成二维码, 文字识别。
 */
class MainFragment : Fragment() {

    val pageTag = "MainFragment"
    lateinit var binding: FeatureFragmentMainBinding

    /**
     * Detail screens return showBackAd = true on back, which shows the "detailBack" ad.
     */
    private val detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.data?.getBooleanExtra("showBackAd", false) == true) {
                // The cast requires the host activity to be an AppCompatActivity; pageTag is
                // passed along with the request.
                AdLauncher.showAd(requireActivity() as AppCompatActivity, "detailBack", pageTag)
            }
        }

    /**
     * Opens the screen for the scanned text: WiFi, product barcode (digits only), or plain text.
     */
    private val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val text = result.data?.getStringExtra(CameraScan.SCAN_RESULT)
            // A cancelled scan returns no data, so nothing opens.
            if (text != null) {
                val intent = when {
                    // Order matters: a "WIFI:" prefix is checked first and an all-digit string
                    // second, so "12345" opens the product screen while "WIFI:S:x;;" opens the
                    // WiFi screen.
                    text.startsWith("WIFI:") ->
                        Intent(requireContext(), WifiActivity::class.java).putExtra("wifiStr", text)

                    // matches needs the whole text to be digits, so an empty string or "12a" falls
                    // through to the plain text screen.
                    text.matches(Regex("\\d+")) ->
                        Intent(requireContext(), ProductBarcodeActivity::class.java).putExtra("barCode", text)

                    else ->
                        Intent(requireContext(), CommonScanResActivity::class.java).putExtra("res", text)
                }
                // Opening through detailLauncher lets the back-ad check run when the detail screen
                // returns.
                detailLauncher.launch(intent)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeatureFragmentMainBinding.inflate(inflater, container, false)
        binding.scanButton.setOnClickListener {
            // The launchers are registered as field initializers because registration must happen
            // before the fragment is created; the clicks only launch them.
            scanLauncher.launch(Intent(requireContext(), ScanQRCodeActivity::class.java))
        }
        binding.createButton.setOnClickListener {
            detailLauncher.launch(Intent(requireContext(), QRCodeActivity::class.java))
        }
        binding.ocrButton.setOnClickListener {
            detailLauncher.launch(Intent(requireContext(), OCRActivity::class.java))
        }
        return binding.root
    }
}
