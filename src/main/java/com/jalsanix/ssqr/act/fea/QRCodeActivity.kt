/*
 * Hosts four input fragments behind tab buttons, turns the active fragment's text into a QR code
 * image, and saves that image to the gallery on a long press. A tab click clears any shown code,
 * stores the tab number in tabIndex and swaps the matching fragment into the container, tagged
 * with that number. The generate button then reads the fragment that matches tabIndex. After
 * recreation the fragments are found again by those tags, and tabIndex is rebuilt from the tag of
 * the fragment in the container. Saving goes through MediaStore, and below Android 10 a storage
 * permission request comes first.
 */
package com.jalsanix.ssqr.act.fea

import ads.init.AdLauncher
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalsanix.ssqr.R
import com.jalsanix.ssqr.databinding.FeatureActivityQrcodeBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.king.zxing.util.CodeUtils
import display.DensityUtils
import java.io.IOException

class QRCodeActivity : AppCompatActivity() {
    private lateinit var binding: FeatureActivityQrcodeBinding
    private var currentFragment: Fragment? = null
    private val TAG = "QRCodeActivity"
    /**
     * Selects which fragment the generate button reads, and showFragment uses it as the fragment's
     * tag; it holds 1 to 4 and starts at 1 because fragment1 is shown first.
     */
    private var tabIndex = 1

    // 注册权限请求回调
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        // 处理权限授予结果

        Toast.makeText(
            this,
            if (isGranted) "权限授予" else "需要存储权限",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Returns RESULT_OK with showBackAd set to true, set before the default back handling
     * finishes the screen.
     */
    override fun onBackPressed() {
        val resultIntent = Intent()
        resultIntent.putExtra("showBackAd", true)
        setResult(RESULT_OK, resultIntent)
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = FeatureActivityQrcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every child of radioGroup is cast to RadioButton, so the group may hold only radio
        // buttons; all of them get the normal background and then the checked one gets the
        // selected background.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            for (index in 0 until group.childCount) {
                val rb = group.getChildAt(index) as RadioButton
                rb.setBackgroundResource(R.drawable.bg_tab_normal)
            }

            findViewById<RadioButton>(checkedId).setBackgroundResource(R.drawable.bg_tab_selected)
        }

        //fragment初始化
        val fragment1 = supportFragmentManager.findFragmentByTag("1") as? QRFragment1 ?: QRFragment1()
        // Each lookup reuses the instance the fragment manager restored under that tag, if there
        // is one, so the listeners below act on the fragment on screen; otherwise a new instance
        // is made.
        val fragment2 = supportFragmentManager.findFragmentByTag("2") as? QRFragment2 ?: QRFragment2()
        val fragment3 = supportFragmentManager.findFragmentByTag("3") as? QRFragment3 ?: QRFragment3()
        val fragment4 = supportFragmentManager.findFragmentByTag("4") as? QRFragment4 ?: QRFragment4()
        // clearQrCode runs first so a code from the previous tab is not left showing, and tabIndex
        // is set before showFragment because showFragment tags the fragment with it.
        binding.tabQr1.setOnClickListener {
            clearQrCode()
            tabIndex = 1
            showFragment(fragment1)
        }

        binding.tabQr2.setOnClickListener {
            clearQrCode()
            tabIndex = 2
            showFragment(fragment2)
        }

        binding.tabQr3.setOnClickListener {
            clearQrCode()
            tabIndex = 3
            showFragment(fragment3)
        }

        binding.tabQr4.setOnClickListener {
            clearQrCode()
            tabIndex = 4
            showFragment(fragment4)
        }

        // Runs only on first creation. After recreation the fragment manager restores its own
        // state, and the tab follows the restored fragment.
        if (savedInstanceState == null) {
            showFragment(fragment1)
        } else {
            // The fragment in the container carries a tag from "1" to "4" set by showFragment,
            // which is parsed back here; with no fragment or no tag, tab 1 is assumed.
            tabIndex = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)?.tag?.toInt() ?: 1
        }

        binding.btnGenerate.setOnClickListener {
            // Tabs 1 and 2 give the raw field text, tab 3 a MECARD string and tab 4 a WIFI string;
            // any other tabIndex returns without generating a code.
            val result = when (tabIndex) {
                1 -> fragment1.getInputText()
                2 -> fragment2.getInputText()
                3 -> fragment3.getMeCardText()
                4 -> fragment4.getWifiText()
                else -> return@setOnClickListener
            }
            generateQrCode(result)
        }
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })

        binding.ivQrCode.setOnLongClickListener {
            // The cast expects the bitmap drawable that generateQrCode puts in the view.
            val drawable = binding.ivQrCode.drawable as BitmapDrawable
            val bitmap = drawable.bitmap
            // The permission is requested only below Android 10 (Q). Until it is granted the
            // request takes the save's place, and a later long-press saves.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestStoragePermission()
                return@setOnLongClickListener true
            }

            saveBitmapToGallery(bitmap, "image_${System.currentTimeMillis()}")
            true
        }
        showAd("detail")
    }

    /**
     * Removes the image and hides the result view, undoing what generateQrCode shows.
     */
    fun clearQrCode() {
        binding.ivQrCode.setImageBitmap(null)
        binding.qrResultView.visibility = View.GONE
    }

    fun generateQrCode(text: String) {
        // The 150 dp size is converted to pixels for this screen; the code is built on the calling
        // thread, and only the view updates are posted to the main looper.
        val size = DensityUtils.dpToPx(this@QRCodeActivity, 150f)
        val qrCode = CodeUtils.createQRCode(text, size)
        Handler(Looper.getMainLooper()).post {
            binding.ivQrCode.setImageBitmap(qrCode)
            binding.qrResultView.visibility = View.VISIBLE
        }
    }

    /**
     * Each call adds a back-stack entry, tagged with the tab set before the call. currentFragment
     * always holds the last fragment passed in.
     */
    fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            binding.fragmentContainer.id, fragment, "$tabIndex"
        )
        transaction.addToBackStack(null)
        transaction.commit()
        currentFragment = fragment
    }

    /**
     * 请求写入外部存储权限
     */
    fun requestStoragePermission() {
        // Checks again so the dialog is launched only while the permission is still missing; the
        // answer arrives in permissionLauncher.
        if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }


    /**
     * 保存Bitmap到系统相册
     * @param bitmap 要保存的图片
     * @param fileName 文件名称（不需要加后缀）
     */
    fun saveBitmapToGallery(bitmap: Bitmap, fileName: String) {
        // RELATIVE_PATH, a column from Android 10 (Q) on, puts the file under the Pictures
        // directory.
        val values = ContentValues().apply {
            // The extension is added here, so a fileName of image_123 is stored as image_123.jpg.
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val uri =
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // If insert returns null, no file is written and no message is shown.
        uri?.let {
            try {
                contentResolver.openOutputStream(it).use { fos ->
                    if (fos != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    }
                    fos?.flush()
                    Toast.makeText(this@QRCodeActivity, "图片已保存到相册", Toast.LENGTH_SHORT).show()
                }
            } catch (e: IOException) {
                // Only IOException is caught; it is printed and reported with a failure toast.
                e.printStackTrace()
                Toast.makeText(this@QRCodeActivity, "保存失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Passes this activity, the ad type and TAG on to AdLauncher.
     */
    private fun showAd(adType: String) {
        AdLauncher.showAd(this, adType, TAG)
    }
}
