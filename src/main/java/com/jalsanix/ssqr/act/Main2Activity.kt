/*
 * Hosts four tab fragments in one container and switches between them with a radio group.
 * Fragments that have been added stay alive and are only hidden. fragmentsById maps each radio
 * button id to a fragment, and that id as a string is also the fragment tag, so onCreate can reuse
 * fragments the manager restored. Every check change recolours the tabs and shows a tab ad. The
 * btn_help tab instead shows a permission snackbar and requests CAMERA, and its fragment appears
 * only when the result is granted.
 */
package com.jalsanix.ssqr.act

import widget.PermissionSnackbar
import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.RadioButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jalsanix.ssqr.R
import com.jalsanix.ssqr.R.color
import com.jalsanix.ssqr.act.fea.FuncFragment
import com.jalsanix.ssqr.act.fea.ImgDealFragment
import com.jalsanix.ssqr.act.fea.MainFragment
import com.jalsanix.ssqr.act.fea.MineFragment
import com.jalsanix.ssqr.databinding.ActivityMain2Binding
import com.gyf.immersionbar.ImmersionBar
import ads.init.AdLauncher

class Main2Activity : AppCompatActivity() {
    private val fragmentsById = mutableMapOf<Int, Fragment>()


    lateinit var binding: ActivityMain2Binding
    var tag:String="MainActivity"
    /**
     * This is registered as a property initializer so that registration happens before the
     * activity is started, as the Activity Result API requires. Both outcomes dismiss the snackbar
     * created in the btn_help branch. On denial, the fragment shown before stays visible.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            snackbar.dismiss()
            showFragment(binding.radioButton2.id)
        } else {
            snackbar.dismiss()
        }
    }


    /**
     * An id with no map entry does nothing. The tag "$id" matches the lookup in onCreate, and
     * every other mapped fragment is hidden. commitNow applies the transaction before this method
     * returns.
     */
    private fun showFragment(id: Int) {
        fragmentsById[id]?.let { fragment ->
            supportFragmentManager.beginTransaction().apply {
                if (!fragment.isAdded) {
                    add(binding.frameLayout3.id, fragment, "$id")
                }
                fragmentsById.forEach { (_, f) ->
                    if (f != fragment) {
                        hide(f)
                    }
                }
                show(fragment)
                commitNow()
            }
        }
    }

    private fun resetTabColors() {
        val len = binding.radioGroup.childCount
        for (i in 0 until len) {
            // Every child of the group must be a RadioButton, otherwise this cast throws.
            val radioButton = binding.radioGroup.getChildAt(i) as RadioButton
            radioButton.setTextColor(Color.parseColor("#ffA6A6A6"))
        }
    }

    private fun showTabAd(){
        AdLauncher.showAd(this,"tab",tag)
    }

    lateinit var snackbar: PermissionSnackbar

    override fun onBackPressed() {
        super.onBackPressed()
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMain2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        fragmentsById.apply {
            put(binding.radioButton3.id, MainFragment())
            put(binding.radioButton2.id, FuncFragment())

            put(binding.radioButton1.id, ImgDealFragment())
            put(binding.radioButton4.id, MineFragment())

        }
        // After recreation, the fragments the manager restored take the new ones' places.
        fragmentsById.replaceAll { id, f -> supportFragmentManager.findFragmentByTag("$id") ?: f }
        with(ImmersionBar.with(this)) {
            statusBarDarkFont(true).init()
        }
        binding.radioButton3.setTextColor(ContextCompat.getColor(this, color.tab_checked))
        // Set before the initial check below, so that check also runs this listener, including
        // showTabAd.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.btn_deal -> {
                    resetTabColors()
                    binding.radioButton1.setTextColor(ContextCompat.getColor(this, color.tab_checked))

                    //隐藏所有的fragment
                    showFragment(checkedId)
                }
                R.id.btn_mine -> {
                    resetTabColors()
                    binding.radioButton4.setTextColor(ContextCompat.getColor(this, color.tab_checked))

                    //隐藏所有的fragment
                    showFragment(checkedId)
                }
                R.id.btn_home -> {
                    resetTabColors()
                    binding.radioButton3.setTextColor(ContextCompat.getColor(this, color.tab_checked))

                    //隐藏所有的fragment
                    showFragment(checkedId)
                }
                R.id.btn_help -> {
                    resetTabColors()
                    binding.radioButton2.setTextColor(ContextCompat.getColor(this, color.tab_checked))

                    snackbar = PermissionSnackbar(this, binding.root)
                    snackbar.show("权限使用说明", "申请相机权限，用于扫描识别二维码,条形码")
                    // If CAMERA is already granted, the contract reports true without showing a
                    // dialog, so the callback shows the fragment at once.
                    permissionLauncher.launch(Manifest.permission.CAMERA)

                }

            }
            showTabAd()

            Log.i(tag,"click: ${checkedId}")
        }
        //初始化显示首页
        binding.radioGroup.check(binding.radioButton3.id)
        // RadioGroup.check does not call the listener when the id is already checked. This direct
        // call makes sure radioButton3's fragment is shown even then; otherwise it repeats the
        // listener's work.
        showFragment(binding.radioButton3.id)
    }


}
