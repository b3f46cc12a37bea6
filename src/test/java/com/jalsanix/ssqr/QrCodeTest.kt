/*
 * Drives QRCodeActivity through Robolectric: each generation test fills one tab's inputs, clicks
 * generate, then decodes the shown bitmap with CodeUtils.parseCode and compares it with the
 * expected payload. The activity controller is built lazily once per test, and `a` rereads the
 * current instance on every access, so helpers stay valid after `c.recreate()`. `tab` clicks a tab
 * and advances the looper 100 ms so the switch settles before inputs are filled. The remaining
 * tests check that switching tabs clears the result and moves the highlight, and that a long press
 * writes a JPEG through MediaStore.
 */
package com.jalsanix.ssqr

import android.content.ContentUris
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import com.jalsanix.ssqr.act.fea.QRCodeActivity
import com.king.zxing.util.CodeUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** QRCodeActivity: each tab's text becomes a QR that decodes back; tab switching; saving to MediaStore. */
@RunWith(RobolectricTestRunner::class)
class QrCodeTest {
    /**
     * Built on first access; `setup()` moves the activity through create, start and resume before
     * any view lookup.
     */
    private val c by lazy { Robolectric.buildActivity(QRCodeActivity::class.java).setup() }
    /**
     * A getter rather than a stored value, so after `c.recreate()` it returns the new activity
     * instead of the destroyed one.
     */
    private val a get() = c.get()
    /**
     * The caller fixes T; a view of another type only fails with ClassCastException where the
     * result is used.
     */
    private fun <T : View> v(id: Int): T = a.findViewById(id)
    private fun tab(id: Int) = v<View>(id).performClick().also { TestSupport.idleFor(100) }

    /**
     * Returns the decoded text, or null when parseCode finds no code in the bitmap.
     */
    private fun make(vararg input: Pair<Int, String>): String? {
        input.forEach { (id, s) -> v<EditText>(id).setText(s) }
        v<View>(R.id.btn_generate).performClick()
        // Zero duration runs only the tasks already due, such as work posted by the click.
        TestSupport.idleFor(0)
        assertEquals(View.VISIBLE, v<View>(R.id.qr_result_view).visibility)
        // Assumes the ImageView holds a BitmapDrawable; any other drawable type fails the cast.
        return CodeUtils.parseCode((v<ImageView>(R.id.iv_qr_code).drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun textTabs() {
        assertEquals("hello ssqr 1", make(R.id.qr1_input to "hello ssqr 1"))
        tab(R.id.tab_qr2)
        // Chinese characters and a comma check that non-ASCII text survives the encode/decode
        // round trip on the second tab.
        assertEquals("你好, ssqr 2", make(R.id.qr2_input to "你好, ssqr 2"))
    }

    @Test
    fun generateAfterRecreate() {
        tab(R.id.tab_qr2)
        // Recreating after selecting tab 2, the test expects generation in the new instance to
        // read the qr2 input.
        c.recreate()
        assertEquals("turned", make(R.id.qr2_input to "turned"))
    }

    @Test
    fun contactTab() {
        tab(R.id.tab_qr3)
        // The expected MECARD joins the three inputs in the order N, TEL, EMAIL.
        assertEquals("MECARD:N:Ann;TEL:12345;EMAIL:a@b.cn",
            make(R.id.qr3_first_input to "Ann", R.id.qr3_second_input to "12345", R.id.qr3_third_input to "a@b.cn"))
    }

    @Test
    fun wifiTab() {
        tab(R.id.tab_qr4)
        // Positions come from (i + 1) % 3, so i = 0, 1, 2 select 1, 2, 0; the test expects
        // position 1 to give WEP, 2 an empty type and 0 WPA.
        listOf("WEP", "", "WPA").forEachIndexed { i, t ->
            v<Spinner>(R.id.qr4_spinner).setSelection((i + 1) % 3)
            // Lets the spinner's selection callback run before the next generation reads the type.
            TestSupport.idleFor(100)
            assertEquals("WIFI:S:Home;T:$t;P:pw", make(R.id.qr4_first_input to "Home", R.id.qr4_second_input to "pw"))
        }
    }

    @Test
    fun switchingTabClearsAndHighlights() {
        // Generates once first so there is a result for the tab switch to clear.
        make(R.id.qr1_input to "x")
        tab(R.id.tab_qr3)
        // The nullable cast passes both when the ImageView has no drawable and when its bitmap is
        // null.
        assertNull((v<ImageView>(R.id.iv_qr_code).drawable as BitmapDrawable?)?.bitmap)
        assertEquals(View.GONE, v<View>(R.id.qr_result_view).visibility)
        // Only tab_qr3 should carry bg_tab_selected; `createdFromResId` tells which drawable
        // resource each background came from.
        listOf(R.id.tab_qr1, R.id.tab_qr2, R.id.tab_qr3, R.id.tab_qr4).forEach {
            val want = if (it == R.id.tab_qr3) R.drawable.bg_tab_selected else R.drawable.bg_tab_normal
            assertEquals(want, shadowOf(v<View>(it).background).createdFromResId)
        }
    }

    @Test
    fun longPressSavesJpegToPictures() {
        make(R.id.qr1_input to "save me")
        // The shadow ContentResolver records every insert and serves registered streams for
        // openOutputStream.
        val cr = shadowOf(a.contentResolver)
        val out = ByteArrayOutputStream()
        // Assumes the first insert into the shadow resolver returns row id 1, so the saved bytes
        // land in `out`.
        cr.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), out)
        // Taken before the long press so it bounds the timestamp written into the file name.
        val t0 = System.currentTimeMillis()
        // performLongClick returns true only when a listener consumed the press.
        assertTrue(v<View>(R.id.iv_qr_code).performLongClick())
        // `single()` fails unless exactly one insert happened.
        val ins = cr.insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ins.uri)
        val name = ins.contentValues.getAsString(MediaColumns.DISPLAY_NAME)
        // The name must match image_<digits>.jpg exactly, or `!!` throws; the digits are read as
        // epoch milliseconds.
        val millis = Regex("image_(\\d+)\\.jpg").matchEntire(name)!!.groupValues[1].toLong()
        assertTrue(millis in t0..System.currentTimeMillis())
        assertEquals("image/jpeg", ins.contentValues.getAsString(MediaColumns.MIME_TYPE))
        assertEquals(Environment.DIRECTORY_PICTURES, ins.contentValues.getAsString(MediaColumns.RELATIVE_PATH))
        // FF D8 FF is the JPEG start-of-image marker; masking with 0xFF turns the signed bytes
        // into 0..255 before comparing.
        assertEquals(listOf(0xFF, 0xD8, 0xFF), out.toByteArray().take(3).map { it.toInt() and 0xFF })
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
    }
}
