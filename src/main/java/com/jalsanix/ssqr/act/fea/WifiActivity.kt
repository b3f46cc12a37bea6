/*
 * Shows a Wi-Fi network decoded from the "WIFI:" text in the "wifiStr" extra, and lets the user
 * copy its password or join it. onCreate parses the text into the wifiConfig field and fills the
 * three views. Copying and connecting both read that field and do nothing when parsing failed. The
 * connect button only requests location and Wi-Fi change permissions; the permission callback is
 * what calls connectWifi, which builds a WifiConfiguration and asks WifiManager to switch to it.
 */
package com.jalsanix.ssqr.act.fea

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.ssqr.databinding.FeatureActivityWifiBinding
import com.jalsanix.ssqr.mod.WifiConfig
import r0.ActivityUtil

class WifiActivity : AppCompatActivity() {
    /**
     * Turns Wi-Fi on if needed, then maps the encryption type onto WifiConfiguration fields,
     * comparing it case-insensitively. WEP puts the quoted key in slot 0 and allows open and
     * shared auth. WPA, WPA2 and WPA3 set the quoted pre-shared key. Anything else, null included,
     * is treated as an open network. An empty or null password leaves the key null, and any
     * exception is shown as a toast.
     */
    fun connectWifi(wifiConfig: WifiConfig) {
        val wifiManager =
            getSystemService(WIFI_SERVICE) as WifiManager

        // 确保 WiFi 是启用的
        if (!wifiManager.isWifiEnabled) {
            wifiManager.setWifiEnabled(true)
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
        }

        try {
            // 创建 WiFi 配置
            val conf = WifiConfiguration().apply {
                SSID = "\"${wifiConfig.ssid}\""  // SSID 必须用双引号包裹

                // 处理加密类型
                when (wifiConfig.encryption?.uppercase()) {
                    "WEP" -> {
                        // WEP 加密
                        wepKeys[0] = if (wifiConfig.password.isNullOrEmpty()) null else "\"${wifiConfig.password}\""
                        wepTxKeyIndex = 0
                        allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                        allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                        allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                    }
                    "WPA", "WPA2", "WPA3" -> {
                        // WPA/WPA2/WPA3 加密
                        preSharedKey = if (wifiConfig.password.isNullOrEmpty()) null else "\"${wifiConfig.password}\""
                    }
                    else ->{
                        // 无密码 (开放网络)
                        allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                    }
                }
            }
            // 添加网络并连接
            val netId = wifiManager.addNetwork(conf)
            // addNetwork returns -1 when the configuration is rejected. Otherwise the new id is
            // enabled with other networks disabled, between a disconnect and a reconnect, so the
            // device moves onto it.
            if (netId != -1) {
                wifiManager.disconnect()
                wifiManager.enableNetwork(netId, true)
                wifiManager.reconnect()
                Toast.makeText(this, "${wifiConfig.ssid}...", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    lateinit var binding: FeatureActivityWifiBinding
    /**
     * Assigned only by a successful parseWifiUri, so readers check isInitialized first.
     */
    lateinit var wifiConfig: WifiConfig



    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        onPermissionsResult(permissions)
    }

    private fun copyPasswordClick(it: View) {
        // Nothing was parsed, so there is no password to copy.
        if (!::wifiConfig.isInitialized) return
        val content = wifiConfig.password.toString()
        ActivityUtil.copyToClipboard(this, content, "")
    }

    /**
     * An empty map counts as success and goes on to connect. If any permission is denied, a toast
     * is shown and nothing connects.
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        if (permissions.isNotEmpty()) {
            val allGranted = permissions.all { it.value }
            if (!allGranted) {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
                return
            }
        }

        if (::wifiConfig.isInitialized) connectWifi(wifiConfig)
    }

    /**
     * Returns "1" on success and "" on failure; the caller only checks for non-empty. Example:
     * "WIFI:S:Home;T:WPA;P:abc;;" keeps the text before ";;" and splits it on ";" into S:Home,
     * T:WPA and P:abc. That stores ssid Home, encryption WPA and password abc.
     */
    fun parseWifiUri(wifiUri: String):String {
        if (!wifiUri.startsWith("WIFI:")) return ""
        try {
            // 提取WIFI:后面的内容
            val content = wifiUri.substringAfter("WIFI:").substringBefore(";;")

            // 分割参数
            val parts = content.split(";")

            var ssid: String? = null
            var encryption: String? = null
            var password: String? = null

            for (part in parts) {
                if (part.isEmpty()) continue

                // The limit of 2 keeps later colons in the value, so "P:a:b" gives password "a:b".
                // A part with no colon makes keyValue[1] throw, and the catch turns that into "".
                val keyValue = part.split(":", limit = 2)
                val key = keyValue[0]
                val value = keyValue[1]

                when (key) {
                    "S" -> ssid = value
                    "T" -> encryption = value
                    "P" -> password = value
                }
            }
            // Without an SSID the result is "" and wifiConfig stays unassigned.
            if (ssid.isNullOrEmpty()) return ""

            wifiConfig= WifiConfig(
                ssid=ssid,
                password=password,
                encryption=encryption
            )
            return "1"
        } catch (e: Exception) {
            // 解析失败时返回空字符串
        }
        return ""
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("showBackAd", true)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        binding=FeatureActivityWifiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes the string "null", which fails the "WIFI:" check and takes the
        // toast branch.
        val wifiStr: String? = intent.getStringExtra("wifiStr")
        val parsed = parseWifiUri(wifiStr.toString())
        if (parsed != ""){
            binding.ssidView.setText(wifiConfig.ssid)
            binding.passwordView.setText(wifiConfig.password)
            binding.encryptionView.setText(wifiConfig.encryption)
        }else{
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
        }

        binding.copyPasswordButton.setOnClickListener { copyPasswordClick(it) }
        binding.connectButton.setOnClickListener {
            permissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE)
            )
        }
    }

}
