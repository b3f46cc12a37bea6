package com.jalsanix.ssqr.act.fea

import ads.init.AdLauncher
import android.content.Intent
import com.jalsanix.ssqr.R
import com.king.camera.scan.b_2
import com.king.zxing.BarcodeCameraScanActivity
import t2.a_2
import u1.o_2

/**
 * Closes after the first result it handles, returning the decoded text to the caller with
 * RESULT_OK.
 */
class ScanQRCodeActivity : BarcodeCameraScanActivity() {
    private var TAG = "ScanQRCodeActivity"

    /**
     * 初始化相机扫描
     */
    override fun t(cameraScan: b_2) {
        super.t(cameraScan)
        cameraScan.i(true)
        logEvent("detail")
    }

    /**
     * 配置解析格式
     */
    override fun n(): u2.a_2 {
        val hintMap = y2.a_2().apply {
            p(y2.b_2.c)
            o(false)
            m(0.8f)
            n(0)
            l(0)
        }

        return z2.c(hintMap)
    }

    /**
     * 扫描成功后回调
     */
    override fun b(result: a_2) {
        p().f(false)
        val resultIntent = Intent()
        // The cast to o_2 throws if result.a() returns any other type.
        val text = (result.a() as o_2).f()
        resultIntent.putExtra(b_2.b, text)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /** 布局的id  */
    override fun r(): Int {
        return R.layout.activity_scan_qrcode
    }

    /**
     * Same ad hook as QRCodeActivity, keyed by this class's TAG.
     */
    private fun logEvent(eventName: String) {
        AdLauncher.showAd(this, eventName, TAG)
    }


}
