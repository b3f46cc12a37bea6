/*
 * Lets the user pick one gallery image, runs text recognition on it and passes the text to
 * OCRTextActivity. A tap on the button or the title bar's right item first shows a permission note
 * and requests the storage permission. Once the permission is granted, pickImages opens the
 * picker, loadBitmap decodes the chosen file, ocrEngine produces the text, and showOcrResult
 * launches the text screen through startForResult. When that screen returns, the AppConfig flag
 * "isOCRTextBack" and the returned "showBackAd" extra each decide whether a "detailBack" ad is
 * shown. Going back from this screen writes "isOCRBack" and returns "showBackAd" to the caller.
 */
package com.jalsanix.ssqr.act.fea

import ads.init.AdLauncher
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.ssqr.databinding.FeatureActivityOcrBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import ocr.OcrEngine
import ocr.OcrHelper
import config.AppConfig
import r0.FeedbackUtils
import widget.PermissionSnackbar

class OCRActivity : AppCompatActivity() {
    private lateinit var binding: FeatureActivityOcrBinding
    private var logTag = "OCRActivity"

    private lateinit var ocrEngine: OcrEngine

    /**
     * Registered in onCreate, so it can only be launched after onCreate has run; showOcrResult
     * relies on this, since the picker callback comes after a user tap.
     */
    private lateinit var startForResult: ActivityResultLauncher<Intent>
    /**
     * Set from the "showBackAd" extra each time OCRTextActivity returns, and read only right after
     * being set.
     */
    private var backAdShown = false

    private fun showAd(adType: String) {
        AdLauncher.showAd(
            this,
            adType,
            logTag
        )
    }

    /**
     * Parses the picker's path as a URI and decodes it through the content resolver. Returns null
     * when the stream can't be opened, when the data isn't a decodable image, or when any
     * exception is thrown.
     */
    private fun loadBitmap(item: LocalMedia): Bitmap? {
        return try {
            val uri = Uri.parse(item.path)
            contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Android 13 (API 33) and later gate gallery images behind READ_MEDIA_IMAGES, while older
     * versions use READ_EXTERNAL_STORAGE.
     */
    private val storagePermission =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE


    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the result API requires. On grant it dismisses the note and opens the picker. The
     * lateinit snackbar is set by then, because both callers run showPermissionSnackbar before
     * launch.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            snackbar.dismiss()
            pickImages()
        } else {
            FeedbackUtils.showToast(this, "未授予权限，功能不可用")
        }
    }

    private lateinit var snackbar: PermissionSnackbar
    private fun showPermissionSnackbar() {
        val rootView = binding.root
        snackbar = PermissionSnackbar(
            context = this,
            rootView = rootView
        )
        snackbar.show(
            permissionName = "权限使用说明",
            permissionDesc = "申请相册权限，用于访问您的照片以选择图片进行文字提取"
        )
    }

    /**
     * A null text, meaning recognition returned nothing, gives a toast instead of opening the text
     * screen.
     */
    private fun showOcrResult(bitmapText: String?) {
        if (bitmapText != null) {
            val intent = Intent(this, OCRTextActivity::class.java)
            intent.putExtra("ocrRes", bitmapText)
            startForResult.launch(intent)
        } else {
            Toast.makeText(this, "无法识别文字", Toast.LENGTH_SHORT).show()
        }
    }

    private fun pickImages() {
        PictureSelector
            .create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(OcrHelper.imageEngine())
            .setMaxSelectNum(1)
            .setMinSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // With both the max and min selection set to 1, the loop runs once; with more
                    // items, only the last recognition would be kept.
                    var bitmapText: String? = null
                    result.forEach { item ->
                        val bitmap = loadBitmap(item)
                        bitmapText = ocrEngine.recognize(bitmap)
                    }
                    showOcrResult(bitmapText)
                }

                override fun onCancel() {
                    Toast.makeText(this@OCRActivity, "未选择图片", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * The flag and the result extra tell the screens involved to show a back ad. The title bar's
     * left item also routes here.
     */
    override fun onBackPressed() {
        val resultIntent = Intent()
        resultIntent.putExtra("showBackAd", true)
        this.setResult(Activity.RESULT_OK, resultIntent)
        AppConfig.putBoolean("isOCRBack",true)
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 启用边到边显示
        enableEdgeToEdge()

        binding = FeatureActivityOcrBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both checks can fire on one return: the flag is set by OCRTextActivity's back handling,
        // and the returned extra is a separate trigger, each showing a "detailBack" ad.
        startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                val isOCRTextBack = AppConfig.getBoolean("isOCRTextBack")
                android.util.Log.d(logTag, "isOCRBack:$isOCRTextBack")
                if (isOCRTextBack) {
                    showAd("detailBack")
                }
                android.util.Log.d(logTag, "resultCode:" + result.resultCode)
                val data = result.data
                if (data != null) {
                    backAdShown = data.getBooleanExtra("showBackAd", false)
                    if (backAdShown) {
                        showAd("detailBack")
                    }
                }
            }

        // 重置返回标
        AppConfig.putBoolean("isOCRBack", false)

        ocrEngine = OcrEngine(this)

        binding.button.setOnClickListener {
            showPermissionSnackbar()
            permissionLauncher.launch(storagePermission)
        }

        // 处理返回按钮点击
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressed()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                showPermissionSnackbar()
                permissionLauncher.launch(storagePermission)
            }
        })

        showAd("detail")

    }
}
