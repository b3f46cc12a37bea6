/*
 * Runs the camera barcode scanner and hands each decoded text to CommonScanResActivity under the
 * "res" extra that screen reads. createAnalyzer builds the decoder, initCameraScan turns on the
 * beep and requests an ad, and onScanResultCallback opens the result screen for each result it
 * receives.
 */
package com.jalsanix.ssqr.act.fea

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.ssqr.R
import com.google.zxing.Result
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanFragment
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import ads.init.AdLauncher

class FuncFragment : BarcodeCameraScanFragment() {
    val pageTag = "FuncFragment"

    override fun createAnalyzer() : Analyzer<Result> {
        // Only a centred region sized at 0.8 of the preview is decoded, with zero vertical and
        // horizontal offset, rather than the full frame.
        val config = DecodeConfig()
        config.setHints(DecodeFormatManager.DEFAULT_HINTS).setFullAreaScan(false)
            .setAreaRectRatio(0.8f).setAreaRectVerticalOffset(0).setAreaRectHorizontalOffset(0)
        return MultiFormatAnalyzer(config)
    }

    override fun getLayoutId(): Int {
        return R.layout.c
    }

    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        cameraScan.setPlayBeep(true)
        // The "detail" ad is shown each time initCameraScan runs, tagged with pageTag.
        showAd("detail")

    }
    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        val content = result.result.text
        val intent = Intent(requireContext(), CommonScanResActivity::class.java)
        intent.putExtra("res", content)
        requireContext().startActivity(intent)
    }

    /**
     * The host activity is cast to AppCompatActivity, so this fragment must be attached to one.
     */
    private fun showAd(adType: String) {
        AdLauncher.showAd(
            activity as AppCompatActivity,
            adType
            , pageTag
        )
    }
}
