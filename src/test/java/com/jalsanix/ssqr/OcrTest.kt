/*
 * Walks the OCR screens end to end: the image-permission request and its answer, picking a
 * generated PNG in PictureSelector, the recognised text on OCRTextActivity, back navigation with
 * its ad result, and the copy button behind the unlock ad. answer and pick are called in that
 * order, each returning the next started intent or null, and the delays around them keep clicks
 * apart.
 */
package com.jalsanix.ssqr

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.jalsanix.ssqr.TestSupport.texts
import com.jalsanix.ssqr.TestSupport.waitUntil
import com.jalsanix.ssqr.act.fea.OCRActivity
import com.jalsanix.ssqr.act.fea.OCRTextActivity
import com.hjq.bar.TitleBar
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.luck.picture.lib.R as PR
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** OCR: permission, PictureSelector pick, Tess4J reading, the text screen's copy and back. */
@RunWith(RobolectricTestRunner::class)
class OcrTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** PictureSelector's double-click guard keeps its last time across tests, while the clock restarts. */
    @Before
    fun clearClickGuard() = DoubleUtils::class.java.getDeclaredField("lastClickTime").run {
        // The field is static, so setLong takes null as its target.
        isAccessible = true; setLong(null, 0L)
    }

    private fun png(text: String?): String {
        // White 600 x 160 image with black 64 pt bold text; a null text leaves it blank for the
        // no-text case.
        val img = BufferedImage(600, 160, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, 600, 160)
            color = Color.BLACK; font = Font(Font.SANS_SERIF, Font.BOLD, 64)
            text?.let { drawString(it, 30, 105) }
            dispose()
        }
        val f = File.createTempFile("ocr", ".png").apply { deleteOnExit() }
        ImageIO.write(img, "png", f)
        return Uri.fromFile(f).toString()
    }

    private fun bar(a: Activity) = a.findViewById<TitleBar>(R.id.title_bar)

    /** Answers the pending permission request of [a] with [granted] (PictureSelector drops calls within 600 ms). */
    private fun answer(a: Activity, granted: Boolean): Intent? {
        // The request is the next started activity and must ask only for READ_MEDIA_IMAGES.
        val req = shadowOf(a).nextStartedActivity
        val perms = req.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), perms.toList())
        // 700 ms is beyond the 600 ms guard, so the result below is not dropped.
        TestSupport.idleFor(700)
        if (granted) shadowOf(app).grantPermissions(*perms)
        val res = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", perms)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(res)))
        // Runs posted work so the picker, if any, has been started before it is read.
        TestSupport.idleFor(0)
        return shadowOf(a).nextStartedActivity
    }

    /** Opens the started picker; picks [path] with its complete button, or backs out when null. */
    private fun pick(ocr: OCRActivity, picker: Intent, path: String?): Intent? {
        assertEquals(PictureSelectorSupporterActivity::class.java.name, picker.component!!.className)
        val sel = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, picker).setup().get()
        TestSupport.idleFor(0)
        val config = SelectorProviders.getInstance().selectorConfig
        // The picker allows a single image.
        assertEquals(1, config.maxSelectNum)
        // Puts the image straight into the selection instead of tapping a thumbnail; path and
        // realPath are both set.
        if (path != null) config.addSelectResult(LocalMedia().apply { this.path = path; realPath = path; mimeType = "image/png" })
        val button = if (path == null) PR.id.ps_iv_left_back else PR.id.ps_complete_select
        sel.findViewById<android.view.View>(button).performClick()
        waitUntil { sel.isFinishing }
        // Returns what OCRActivity started after the picker closed: the text screen, or null.
        return shadowOf(ocr).nextStartedActivity
    }

    @Test
    fun pickReadAndBack() {
        val server = TestSupport.resetServer()
        AppConfig.putBoolean("isShowAllAd", true)
        AppConfig.putBoolean("isShowDetailBackAd", true)
        val ocr = Robolectric.buildActivity(OCRActivity::class.java).setup().get()
        ocr.findViewById<android.view.View>(R.id.button).performClick()
        // Clicking R.id.button first shows the permission bar, which the answer removes.
        assertTrue(texts(ocr.window.decorView).contains("权限使用说明"))
        val picker = answer(ocr, true)!!
        assertFalse(texts(ocr.window.decorView).contains("权限使用说明"))
        val next = pick(ocr, picker, png("HELLO WORLD"))!!
        assertEquals(OCRTextActivity::class.java.name, next.component!!.className)
        val text = Robolectric.buildActivity(OCRTextActivity::class.java, next).setup().get()
        // The image's text must come back exactly in the editable result field.
        assertEquals("HELLO WORLD", text.findViewById<android.widget.EditText>(R.id.result_text).text.toString())

        bar(text).leftView.performClick()
        val result = shadowOf(text).resultIntent
        assertTrue(text.isFinishing && AppConfig.getBoolean("isOCRTextBack"))
        assertTrue(shadowOf(text).resultCode == Activity.RESULT_OK && result.getBooleanExtra("showBackAd", false))
        // No ad event yet: going back only sets the result.
        assertTrue(server.events.isEmpty())
        // Delivering that result to OCRActivity is what triggers the interstitial event.
        shadowOf(ocr).receiveResult(next, Activity.RESULT_OK, result)
        waitUntil { server.events.any { it["adType"] == "interstitial" } }

        bar(ocr).leftView.performClick()
        assertTrue(ocr.isFinishing && AppConfig.getBoolean("isOCRBack"))
        // OCRActivity's own back also finishes with showBackAd set and stores isOCRBack.
        assertTrue(shadowOf(ocr).resultIntent.getBooleanExtra("showBackAd", false))
    }

    @Test
    fun deniedBlankAndCancelledToast() {
        val ocr = Robolectric.buildActivity(OCRActivity::class.java).setup().get()
        bar(ocr).rightView.performClick()
        // A refusal starts no picker and ends in a toast.
        assertNull(answer(ocr, false))
        assertEquals("未授予权限，功能不可用", ShadowToast.getTextOfLatestToast())

        bar(ocr).rightView.performClick()
        // Permission is granted here; the blank image starts no text screen and ends in a
        // different toast.
        assertNull(pick(ocr, answer(ocr, true)!!, png(null)))
        assertEquals("无法识别文字", ShadowToast.getTextOfLatestToast())

        // Keeps this click 700 ms past the last one so the guard lets it through.
        TestSupport.idleFor(700)
        bar(ocr).rightView.performClick()
        TestSupport.idleFor(0)
        // Permission was granted above, so the click opens the picker with no new request; backing
        // out starts nothing and gives the third toast.
        assertNull(pick(ocr, shadowOf(ocr).nextStartedActivity, null))
        assertEquals("未选择图片", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun copyGoesThroughUnlockAd() {
        val server = TestSupport.resetServer()
        AppConfig.putBoolean("isShowAllAd", true)
        AppConfig.putBoolean("isShowUnlockAd", true)
        val intent = Intent(app, OCRTextActivity::class.java).putExtra("ocrRes", "HELLO")
        val a = Robolectric.buildActivity(OCRTextActivity::class.java, intent).setup().get()
        val field = a.findViewById<android.widget.EditText>(R.id.result_text)
        // The copy uses the field's current text, not the ocrRes extra.
        field.setText("HELLO edited")
        a.findViewById<android.view.View>(R.id.button).performClick()
        val clip = app.getSystemService(ClipboardManager::class.java)
        assertEquals("HELLO edited", clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("文本已复制", ShadowToast.getTextOfLatestToast())
        // A copy with the unlock flags on also sends a reward event.
        waitUntil { server.events.any { it["adType"] == "reward" } }

        field.setText("")
        a.findViewById<android.view.View>(R.id.button).performClick()
        assertEquals("未识别到文字", ShadowToast.getTextOfLatestToast())
        // An empty field gives its own toast and leaves the clipboard unchanged.
        assertEquals("HELLO edited", clip.primaryClip!!.getItemAt(0).text.toString())
    }
}
