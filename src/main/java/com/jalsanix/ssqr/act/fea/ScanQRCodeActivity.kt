/*
 * Runs a camera scan screen built on the scanning library's base activity. It decodes only QR
 * codes inside a limited frame area, beeps on a hit and ads a "detail" ad when scanning starts.
 * The first decoded text goes back to the caller under CameraScan.SCAN_RESULT, and the screen then
 * finishes.
 */
package com.jalsanix.ssqr.act.fea

import ads.init.AdLauncher
import android.content.Intent
import com.google.zxing.Result
import com.jalsanix.ssqr.R
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer

class ScanQRCodeActivity : BarcodeCameraScanActivity() {
    private var TAG = "ScanQRCodeActivity"

    /**
     * 初始化相机扫描
     */
    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        cameraScan.setPlayBeep(true)
        // Runs once the camera scan is set up, after the base class has initialized it.
        showAd("detail")
    }

    /**
     * 配置解析格式
     */
    override fun createAnalyzer(): Analyzer<Result> {
        // Full-area scanning is off, so only the frame area is analyzed, sized by a ratio of 0.8
        // with no vertical or horizontal offset.
        val decodeConfig = DecodeConfig().apply {
            setHints(DecodeFormatManager.QR_CODE_HINTS)
            setFullAreaScan(false)
            setAreaRectRatio(0.8f)
            setAreaRectVerticalOffset(0)
            setAreaRectHorizontalOffset(0)
        }

        return MultiFormatAnalyzer(decodeConfig)
    }

    /**
     * 扫描成功后回调
     */
    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // Analysis stops first so no further frames deliver results while the screen finishes.
        cameraScan.setAnalyzeImage(false)
        val resultIntent = Intent()
        val text = result.result.text
        // The caller reads the decoded text under the CameraScan.SCAN_RESULT key along with
        // RESULT_OK.
        resultIntent.putExtra(CameraScan.SCAN_RESULT, text)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /** 布局的id  */
    override fun getLayoutId(): Int {
        // The base class inflates this layout for the scan screen.
        return R.layout.activity_scan_qrcode
    }

    private fun showAd(adType: String) {
        AdLauncher.showAd(this, adType, TAG)
    }


}
