/*
 * Exercises WifiActivity, started with a "wifiStr" extra, and ProductBarcodeActivity, started with
 * a "barCode" extra. The Wi-Fi tests check the parsed fields shown, the password copied, and the
 * networks added through the shadow WifiManager, both by the connect button and by direct
 * connectWifi calls; unparseable text must toast once and leave fields and networks empty. The
 * product test waits for the lookup against TestSupport.server to fill five fields, checks that
 * back returns RESULT_OK with showBackAd, and that an unknown code logs an error and leaves the
 * fields as they were.
 */
package com.jalsanix.ssqr

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.util.Log
import android.widget.TextView
import com.jalsanix.ssqr.act.fea.ProductBarcodeActivity
import com.jalsanix.ssqr.act.fea.WifiActivity
import com.jalsanix.ssqr.mod.WifiConfig
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The Wi-Fi screen (parse, copy, connect) and the product lookup against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WifiProductTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun wifi(s: String) = Robolectric.buildActivity(WifiActivity::class.java,
        Intent(app, WifiActivity::class.java).putExtra("wifiStr", s)).setup().get()

    private fun product(code: String) = Robolectric.buildActivity(ProductBarcodeActivity::class.java,
        Intent(app, ProductBarcodeActivity::class.java).putExtra("barCode", code)).setup().get()

    /**
     * Order matches the expected lists: brand, supplier, origin, product name, price.
     */
    private val fields = listOf(R.id.brand_text, R.id.supplier_text, R.id.made_in_text, R.id.product_name_text, R.id.price_text)

    private fun Activity.texts(ids: List<Int>) = ids.map { findViewById<TextView>(it).text.toString() }

    @Test
    fun wifiFillsCopiesAndConnects() {
        // Both permissions are granted before adding networks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE)
        val w = wifi("WIFI:S:Home;T:WPA;P:pw;;")
        assertEquals(listOf("Home", "pw", "WPA"), w.texts(listOf(R.id.ssid_view, R.id.password_view, R.id.encryption_view)))
        w.binding.copyPasswordButton.performClick()
        assertEquals("pw", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // The connect button adds the parsed "Home" network.
        w.binding.connectButton.performClick()
        TestSupport.idleFor(0)
        // Direct calls add a WEP network and an open one with null password and type.
        w.connectWifi(WifiConfig("Old", "k", "WEP"))
        w.connectWifi(WifiConfig("Open", null, null))
        val wm = app.getSystemService(WifiManager::class.java)
        // Keyed by SSID, which WifiConfiguration stores in quotes.
        val n = wm.configuredNetworks.associateBy { it.SSID }
        // The WPA key is stored quoted.
        assertEquals("\"pw\"", n.getValue("\"Home\"").preSharedKey)
        // The WEP key goes quoted into slot 0, which is also the transmit index.
        assertEquals("\"k\"", n.getValue("\"Old\"").wepKeys[0])
        assertEquals(0, n.getValue("\"Old\"").wepTxKeyIndex)
        n.getValue("\"Open\"").let {
            // An open network uses KeyMgmt.NONE and has no pre-shared key.
            assertTrue(it.allowedKeyManagement[WifiConfiguration.KeyMgmt.NONE])
            assertNull(it.preSharedKey)
        }
        // Each added network must also be enabled.
        n.values.forEach { assertTrue(shadowOf(wm).isNetworkEnabled(it.networkId)) }
    }

    @Test
    fun wifiRejectsOtherTextAndMissingSsid() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE)
        // "HOME" lacks the WIFI: prefix; the second string lacks the S: field.
        for (s in listOf("HOME", "WIFI:T:WPA;P:pw;;")) {
            val before = ShadowToast.shownToastCount()
            val w = wifi(s)
            // Exactly one toast per rejected string.
            assertEquals(before + 1, ShadowToast.shownToastCount())
            assertEquals(listOf("", "", ""), w.texts(listOf(R.id.ssid_view, R.id.password_view, R.id.encryption_view)))
            // Copy and connect then add no network.
            w.binding.copyPasswordButton.performClick()
            w.binding.connectButton.performClick()
            assertTrue(app.getSystemService(WifiManager::class.java).configuredNetworks.isEmpty())
        }
    }

    @Test
    fun productLookupFillsFieldsAndBackAsksForAd() {
        TestSupport.resetServer()
        val p = product("6901234567892")
        // Price is filled last among the checked fields, so its text marks the lookup done.
        TestSupport.waitUntil { p.findViewById<TextView>(R.id.price_text).text.isNotEmpty() }
        assertEquals(listOf("示例", "示例食品有限公司", "中国", "矿泉水 550ml", "2.00"), p.texts(fields))
        // Back returns RESULT_OK with showBackAd and finishes.
        p.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(p).resultCode)
        assertTrue(shadowOf(p).resultIntent.getBooleanExtra("showBackAd", false))
        assertTrue(p.isFinishing)

        val q = product("1234567890128")
        // Set before the lookup fails, to show the failure leaves the fields untouched.
        q.findViewById<TextView>(R.id.brand_text).text = "旧"
        // The failed lookup is logged at ERROR under the activity's tag.
        TestSupport.waitUntil { ShadowLog.getLogsForTag("ProductBarcodeActivity").any { it.type == Log.ERROR } }
        assertEquals(listOf("旧", "", "", "", ""), q.texts(fields))
        // The code input still shows the scanned code.
        assertEquals("1234567890128", q.texts(listOf(R.id.bar_code_input)).single())
    }
}
