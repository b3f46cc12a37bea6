/*
 * Feeds the scanning code synthetic camera frames built from QR and EAN-13 bitmaps that CodeUtils
 * renders, so the analyzers of FuncFragment and ScanQRCodeActivity decode without a camera. `fake`
 * builds java.lang.reflect.Proxy objects that answer each method from a map keyed by method name;
 * `plane` and `frame` use it to assemble an ImageProxy with a luminance plane and two flat chroma
 * planes. `scan` runs an analyzer and keeps whatever reaches onSuccess. The other tests follow
 * MainActivity's routing of scan results to screens by content, the back-ad event the server
 * records, and CommonScanResActivity's copy, open and back actions.
 */
package com.jalsanix.ssqr

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.jalsanix.ssqr.act.Main2Activity
import com.jalsanix.ssqr.act.MainActivity
import com.jalsanix.ssqr.act.fea.*
import com.jalsanix.ssqr.act.ui.WebBrowerActivity
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.util.CodeUtils
import config.AppConfig
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.nio.ByteBuffer

/** Scanning (camera stand-in: frames from real QR / EAN-13 images), home routing and the scan result screen. */
@RunWith(RobolectricTestRunner::class)
class ScanTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * 300 px wide, so it fits inside the 600 px frame with 150 px of white on each side.
     */
    private val qr = CodeUtils.createQRCode("https://example.com/q", 300)
    /**
     * 400 x 160, centred in a 600 frame at offsets (100, 220).
     */
    private val ean = CodeUtils.createBarCode("6901234567892", BarcodeFormat.EAN_13, 400, 160)

    /**
     * Methods absent from the map return null, which makes the proxy throw when the method's
     * return type is primitive.
     */
    private fun <T> fake(c: Class<T>, vararg m: Pair<String, Any>): T =
        c.cast(Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, f, _ -> mapOf(*m)[f.name] })

    /**
     * Pixel stride 1 means samples in a row are packed; the row stride is the caller's.
     */
    private fun plane(b: ByteArray, stride: Int) = fake(ImageProxy.PlaneProxy::class.java,
        "getBuffer" to ByteBuffer.wrap(b), "getRowStride" to stride, "getPixelStride" to 1)

    /** A YUV_420_888 camera frame of [n]x[n] with the image's luminance centred on white. */
    private fun frame(bmp: Bitmap, n: Int = 600): ImageProxy {
        // -1 is byte 0xFF, full luminance, so the area outside the image reads as white.
        val y = ByteArray(n * n) { -1 }
        // Centring offsets; for the 300 px QR in a 600 frame, ox = oy = (600 - 300) / 2 = 150.
        val (ox, oy) = (n - bmp.width) / 2 to (n - bmp.height) / 2
        for (r in 0 until bmp.height) for (c in 0 until bmp.width) {
            val p = bmp.getPixel(c, r)
            // Integer BT.601 luma (0.299 R + 0.587 G + 0.114 B); `toByte` wraps values above 127
            // to negatives, which reads back as the same unsigned sample.
            y[(oy + r) * n + ox + c] = ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000).toByte()
        }
        // A lambda, so U and V each get their own quarter-size buffer; -128 is 0x80, the neutral
        // chroma value.
        val uv = { plane(ByteArray(n * n / 4) { -128 }, n / 2) }
        // Zero rotation keeps the analyzer from rotating the frame.
        return fake(ImageProxy::class.java, "getWidth" to n, "getHeight" to n,
            "getPlanes" to arrayOf(plane(y, n), uv(), uv()),
            "getImageInfo" to fake(ImageInfo::class.java, "getRotationDegrees" to 0))
    }

    /**
     * Null when the analyzer fails or does not call back before `analyze` returns.
     */
    private fun scan(a: Analyzer<Result>, bmp: Bitmap): AnalyzeResult<Result>? {
        var res: AnalyzeResult<Result>? = null
        a.analyze(frame(bmp), object : Analyzer.OnAnalyzeListener<Result> {
            override fun onSuccess(r: AnalyzeResult<Result>) { res = r }
            override fun onFailure(e: Exception?) {}
        })
        return res
    }

    /**
     * `!!` fails the test if nothing has been copied yet.
     */
    private fun clip() = (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun scanTabDecodesQrAndEan13() {
        // Camera permission is granted so the scan tab can start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // radioButton1 selects the tab hosting FuncFragment.
        main.binding.radioButton1.performClick()
        TestSupport.idleFor(0)
        // `single()` fails on zero or several FuncFragment instances.
        val f = main.supportFragmentManager.fragments.filterIsInstance<FuncFragment>().single()
        assertTrue(f.isVisible)
        for ((bmp, text) in listOf(qr to "https://example.com/q", ean to "6901234567892")) {
            // `!!` asserts the frame decoded; the callback should then start CommonScanResActivity
            // with the text in "res".
            f.onScanResultCallback(scan(f.createAnalyzer(), bmp)!!)
            // nextStartedActivity removes the intent it returns, so each pass of the loop reads
            // the one started in that pass.
            val i = shadowOf(main).nextStartedActivity
            assertEquals(CommonScanResActivity::class.java.name, i.component!!.className)
            assertEquals(text, i.getStringExtra("res"))
        }
    }

    @Test
    fun qrScreenReturnsTheTextAndFinishes() {
        val a = Robolectric.buildActivity(ScanQRCodeActivity::class.java).setup().get()
        // The test expects this screen's analyzer to give no result for the EAN-13 frame.
        assertNull(scan(a.createAnalyzer(), ean))
        a.onScanResultCallback(scan(a.createAnalyzer(), qr)!!)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("https://example.com/q", shadowOf(a).resultIntent.getStringExtra(CameraScan.SCAN_RESULT))
        assertTrue(a.isFinishing)
    }

    @Test
    fun homeRoutesScanResultsAndShowsBackAd() {
        // No switches on the server; the ad settings below go straight into AppConfig.
        val server = TestSupport.resetServer()
        AppConfig.putBoolean("isShowAllAd", true)
        AppConfig.putBoolean("isShowDetailBackAd", true)
        AppConfig.putString("medInMediaId", "back-ad")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sa = shadowOf(main)
        var last: Intent? = null
        // Each triple is scanned text, the screen it should route to, and the extra that carries
        // it: Wi-Fi string, 13-digit code and URL.
        for ((text, screen, key) in listOf(Triple("WIFI:S:Home;T:WPA;P:pw", WifiActivity::class.java, "wifiStr"),
            Triple("6901234567892", ProductBarcodeActivity::class.java, "barCode"),
            Triple("https://example.com/a", CommonScanResActivity::class.java, "res"))) {
            main.findViewById<View>(R.id.scan_button).performClick()
            // The scan button starts ScanQRCodeActivity for a result.
            val scanIntent = sa.nextStartedActivityForResult.intent
            assertEquals(ScanQRCodeActivity::class.java.name, scanIntent.component!!.className)
            // Simulates the scanner returning the text, which MainActivity then routes.
            sa.receiveResult(scanIntent, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, text))
            last = sa.nextStartedActivityForResult.intent
            assertEquals(screen.name, last.component!!.className)
            assertEquals(text, last.getStringExtra(key))
        }
        // Returning showBackAd from the last routed screen should make MainActivity request an
        // interstitial at "back-ad".
        sa.receiveResult(last, Activity.RESULT_OK, Intent().putExtra("showBackAd", true))
        // Logging is asynchronous, so this polls the server's events.
        TestSupport.waitUntil { server.events.any { it["adType"] == "interstitial" && it["adPlaceId"] == "back-ad" } }
    }

    @Test
    fun resultScreenShowsCopiesOpensAndGoesBack() {
        val url = "https://example.com/a"
        val a = Robolectric.buildActivity(CommonScanResActivity::class.java,
            Intent(app, CommonScanResActivity::class.java).putExtra("res", url)).setup().get()
        assertEquals(url, a.binding.textView.text.toString())
        // button1 copies the shown text and toasts.
        a.binding.button1.performClick()
        assertEquals(url, clip())
        assertEquals("文本已复制", ShadowToast.getTextOfLatestToast())
        // button2 opens WebBrowerActivity with the text as "url".
        a.binding.button2.performClick()
        val web = shadowOf(a).nextStartedActivity
        assertEquals(WebBrowerActivity::class.java.name, web.component!!.className)
        assertEquals(url, web.getStringExtra("url"))
        // Back starts MainActivity and finishes this screen.
        a.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)

        // With isShowHideFunc on, the open button is hidden and the title bar's back goes to
        // Main2Activity instead of MainActivity.
        AppConfig.putBoolean("isShowHideFunc", true)
        val b = Robolectric.buildActivity(CommonScanResActivity::class.java,
            Intent(app, CommonScanResActivity::class.java).putExtra("res", "hello")).setup().get()
        assertEquals(View.GONE, b.binding.button2.visibility)
        b.binding.titleBar.leftView.performClick()
        assertEquals(Main2Activity::class.java.name, shadowOf(b).nextStartedActivity.component!!.className)
    }
}
