/*
 * Looks up product details for a barcode passed in the "barCode" extra and fills the brand,
 * supplier, origin, name and price fields from the response. The Retrofit client and ProductApi
 * are built when the activity is constructed, using the AppConfig "productBaseUrl" value or a
 * fallback. The request runs on the IO dispatcher, and the views are then set on the main thread.
 */
package com.jalsanix.ssqr.act.fea

import ads.init.AdLauncher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import api.ProductApi
import com.jalsanix.ssqr.databinding.FeatureActivityProductBarcodeBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ProductBarcodeActivity : AppCompatActivity() {
    private lateinit var binding: FeatureActivityProductBarcodeBinding
    private var logTag = "ProductBarcodeActivity"

    private var barCode: String? = null

    /**
     * Retrofit requires a base URL that ends in "/". AppConfig "productBaseUrl" when set.
     */
    private var baseUrl: String = AppConfig.getString("productBaseUrl").ifEmpty { "https://api.lookup.example/" }

    /**
     * Built as a field initializer, so the base URL is read once per activity instance.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    private val productApi = retrofit.create(ProductApi::class.java)

    private fun showAd(adType: String) {
        AdLauncher.showAd(
            this,
            adType,
            logTag
        )
    }

    /**
     * An empty barcode sends no request. Any failure, whether from the network or from parsing, is
     * only logged and leaves the fields as they were.
     */
    private fun queryProduct(barCode: String) {
        if (barCode != "") {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // 在 IO 调度器执行网络请求
                    val res = withContext(Dispatchers.IO) {
                        productApi.fetchProduct(barCode)
                    }

                    binding.brandText.setText(res.data.brand)
                    binding.supplierText.setText(res.data.supplier)
                    binding.madeInText.setText(res.data.made_in)
                    binding.productNameText.setText(res.data.product_name)
                    binding.priceText.setText(res.data.price)
                    android.util.Log.d(logTag, res.toString())
                } catch (e: Exception) {
                    android.util.Log.e(logTag, e.toString())
                }
            }
        }
    }


    /**
     * Returns "showBackAd" like the OCR screens do, but writes no AppConfig flag.
     */
    override fun onBackPressed() {
        val resultIntent = Intent()
        resultIntent.putExtra("showBackAd", true)
        this.setResult(Activity.RESULT_OK, resultIntent)
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 启用边到边显示
        enableEdgeToEdge()

        binding = FeatureActivityProductBarcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra leaves the input empty and sends no request.
        barCode = intent.getStringExtra("barCode")
        android.util.Log.d(logTag, "barCode:$barCode")
        if (barCode != null) {
            binding.barCodeInput.setText(barCode)
            queryProduct(barCode.toString())
        }

        // 处理返回按钮点击
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            // Unlike the system back path, this closes without setting a result, so no
            // "showBackAd" is returned.
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })

        showAd("detail")

    }
}
