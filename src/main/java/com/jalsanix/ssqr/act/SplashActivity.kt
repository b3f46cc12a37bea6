/*
 * Runs the app's launch screen: it makes the window full-screen, gets privacy consent once, then
 * picks between splash ads and a countdown before opening the main screen. On first run a
 * non-cancelable dialog with clickable policy links must be confirmed. Confirming stores a flag in
 * the "scan" preferences and starts the same flow that a returning user gets straight from
 * onCreate. That flow either reloads the ad switches from AppConfig (when started with backTo) or
 * initializes the ad SDK and reads them in its callback. The first splash ad, an optional second
 * one triggered by the countdown, and the countdown's own finish all lead to launchMainActivity,
 * which a flag limits to a single launch.
 */
package com.jalsanix.ssqr.act

import a1.BuildInfo
import a1.SplashController
import a1.StartupReporter
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jalsanix.ssqr.R
import com.jalsanix.ssqr.act.ui.WebBrowerActivity
import com.jalsanix.ssqr.ad.splash.SplashMedShow
import com.jalsanix.ssqr.databinding.ActivitySplashBinding
import com.jalsanix.ssqr.databinding.UiActivityPrivacyPolicyDialogBinding
import com.jalsanix.ssqr.mod.SplashViewModel
import c1.FlagChecker
import kotlinx.coroutines.launch
import app.ad.AdEventLogger
import app.ad.AdListener2
import q0.ChannelRegistrar
import r0.ActivityUtil
import r0.FeedbackUtils
import r0.PrefsHelper
import ads.init.AdInitializer
import ads.init.InitCallback
import app.splash.SplashManager
import config.AppConfig

/**
 * Holds the consent dialog, the ad containers in binding and the countdown ViewModel; most fields
 * are lateinit and are assigned in onCreate before any flow reads them.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {
    /**
     * Read from the AppConfig key isBlack after ad init; only the value 0 lets the
     * SplashController start.
     */
    var blackMode: Int = 0
    private lateinit var dialog: AlertDialog

    private lateinit var binding: ActivitySplashBinding
    private lateinit var sharedPreferencesHelper: PrefsHelper
    private lateinit var splashManager: SplashManager
    private lateinit var dialogBinding: UiActivityPrivacyPolicyDialogBinding
    private lateinit var splashViewModel: SplashViewModel
    private lateinit var progressBar: ProgressBar
    /**
     * Set once the main activity has been started, so later calls to launchMainActivity do
     * nothing.
     */
    private var mainStarted = false
    /**
     * Taken from the backTo intent extra; when true, ad SDK initialization is skipped and the
     * stored ad switches are reused.
     */
    private var backTo = false
    private var channel: String = ""//渠道
    /**
     * Becomes true when the first splash ad starts; the countdown observer shows the second ad
     * only after that.
     */
    private var adStarted = false

    /**
     * Consent counts as given only when the stored value is exactly "1", as written by
     * acceptPrivacy.
     */
    private fun isPrivacyAccepted(): Boolean {
        return sharedPreferencesHelper.get("PrivacyPolicyAccepted", "") == "1"

    }

    private fun initPrivacyFlag() {
        // The check result goes into AppConfig at the start of onCreate, before any consent or ad
        // logic runs.
        val passed = FlagChecker(this).check()
        AppConfig.putBoolean("", passed)
    }

    private fun setupFullScreenWindow() {
        // Lets the window lay out past the screen bounds, and on API 28 and above into the display
        // cutout along the short edges.
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        val attrs: WindowManager.LayoutParams = window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attrs.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // The modified attributes only take effect once they are assigned back to the window.
        window.attributes = attrs
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.statusBars())
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Ad switches, filled from AppConfig in the ad-init callback or, on the backTo path, in
     * initSplashViewModel.
     */
    private var showAllAd = false
    private var showSplashFirstAd = false
    private var showSplashSecondAd = false
    private var showUninstall = false

    private fun initAds() {
        val adInitializer = AdInitializer()
        // Result code 1 or 2 continues the launch, and 3 shows a toast and closes the screen. Any
        // other code takes no action here, so the countdown's finish observer opens the main
        // screen.
        adInitializer.init(applicationContext, object : InitCallback {
            override fun onResult(code: Int) {
                showAllAd = AppConfig.getBoolean("isShowAllAd")
                showSplashFirstAd = AppConfig.getBoolean("isShowSplashFirstAd")
                showSplashSecondAd = AppConfig.getBoolean("isShowSplashSecondAd")
                showUninstall = AppConfig.getBoolean("isShowUninstall")
                blackMode = AppConfig.getInt("isBlack")
                //统计打开应用
                AdEventLogger(application).log("start", "", "0", "0", "0")
                StartupReporter(application).report()

                when (code) {
                    1, 2 -> {
                        Log.d(TAG, "$code")
                        //开启展示对应的广告
                        if (blackMode == 0 && showUninstall && showAllAd) {
                            startSplashController()
                        }

                        // Only code 1 can show a splash ad, and only if at least one slot is
                        // enabled; code 1 with just the second slot on still begins with the
                        // "first" ad. Code 2 goes straight to the main screen.
                        if (code == 1 && (showSplashFirstAd || showSplashSecondAd)) {
                            //显示第一开屏
                            showSplashAd("first")
                        } else {
                            openMainScreen()
                        }
                    }

                    3 -> {
                        Log.d(TAG, "")
                        FeedbackUtils.showToast(
                            baseContext,
                            ""
                        )
                        finish()
                    }
                }
            }
        })
    }

    private fun initSplashViewModel() {
        // A max of 100 matches the progress formula below.
        progressBar.max = 100 // 设置最大进度
        // The ViewModel must exist before either ad path runs, because the ad listeners call
        // cancelCountdown and restartCountdown on it.
        splashViewModel = ViewModelProvider(this)[SplashViewModel::class.java]

        // 设置观察者
        splashViewModel.countdownTime.observe(this) { time ->
            // 更新 ProgressBar
            Log.d(TAG, "time:${time}")
            // The bar runs inversely to the remaining time: time 90 shows 10, and time 0 shows a
            // full bar.
            progressBar.progress = 100 - time
            // The tick at 90 after a restart is what shows the second ad; adStarted stops an
            // earlier pass through 90, before any first ad has started, from showing it.
            if (adStarted && time == 90) {
                // 当倒计时到 90 时，显示第二开屏广告
                showSecondSplash()
            }

        }
        Log.d(TAG, "backTo:${backTo}")
        // Unlike initAds, this path requires showAllAd for the first ad, ignores result codes and
        // never starts the SplashController.
        if (backTo) {
            showAllAd = AppConfig.getBoolean("isShowAllAd")
            showSplashFirstAd = AppConfig.getBoolean("isShowSplashFirstAd")
            showSplashSecondAd = AppConfig.getBoolean("isShowSplashSecondAd")
            Log.d(TAG, "backTo:${backTo}")
            if (showAllAd && (showSplashFirstAd || showSplashSecondAd)) {
                //显示第一开屏
                showSplashAd("first")
            } else {
                //不显示开屏,直接跳转主页面
                openMainScreen()
            }
        } else {
            // initAds only begins asynchronous setup; the finish observer below is still attached
            // and the countdown still starts in this call, so it can launch the main screen if no
            // ad path does.
            initAds()
        }


        // 观察倒计时是否完成
        splashViewModel.isCountdownFinished().observe(this) { isFinished ->
            if (isFinished == true && isPrivacyAccepted()) {
                // 如果倒计时完成且隐私政策已同意，跳转到主活动
                launchMainActivity()
            }
        }

        // 启动倒计时
        splashViewModel.startCountdown()
    }

    private fun setupPrivacyText() {

        // getText keeps the Annotation spans from the string resource; they mark the text that
        // becomes links.
        val originalText: CharSequence = getText(R.string.privacy_policy_content)
        val spannableString = SpannableStringBuilder(originalText)


        // Every Annotation in the text is scanned, but only user_agreement and privacy_policy
        // become links.
        val annotations = spannableString.getSpans(0, spannableString.length, Annotation::class.java)

        for (annotation in annotations) {
            if (annotation.value == "user_agreement" || annotation.value == "privacy_policy") {
                val start = spannableString.getSpanStart(annotation)
                val end = spannableString.getSpanEnd(annotation)

                // The link covers exactly the annotated range, because it reuses the annotation's
                // start and end.
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        when (annotation.value) {
                            "privacy_policy" -> {
                                Log.e(TAG, "打开隐私政策")
                                openPolicyPage("privacy_policy")
                            }

                            "user_agreement" -> {
                                Log.e(TAG, "打开服务协议")
                                openPolicyPage("user_agreement")
                            }

                            else -> {
                            }
                        }
                    }

                    // Colors the link with policy_link_color and drops the default underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(
                            this@SplashActivity.application,
                            R.color.policy_link_color
                        ) // 设置文字颜色
                        ds.isUnderlineText = false // 设置是否显示下划线
                    }


                }

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the link from growing when text is inserted at
                // its edges.
                spannableString.setSpan(
                    clickableSpan,
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // 找到 TextView 并设置 Spannable 文本
        dialogBinding.titleText.text = spannableString
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans.
        dialogBinding.titleText.movementMethod = LinkMovementMethod.getInstance()

    }

    companion object {
        private const val TAG = "SplashActivity"
    }

    private lateinit var splashController: SplashController

    /**
     * Assigned only when initAds decides to start the controller.
     */
    private fun startSplashController() {
        splashController = SplashController()
        splashController.start(this)
    }


    private fun launchMainActivity() {
        // The ad callbacks and the countdown finish can all reach this point. If the second ad
        // closes and the countdown then ends, only the first call starts an activity.
        if (!mainStarted) {
            // When isShowHideFunc is true, Main2Activity opens; otherwise MainActivity does.
            val showHideFunc = AppConfig.getBoolean("isShowHideFunc")

            if (showHideFunc) {
                startActivity(
                    Intent(this, Main2Activity::class.java)
                )
            } else {
                startActivity(
                    Intent(this, MainActivity::class.java)
                )
            }
            mainStarted = true // 标记已经启动
        }
    }

    private fun setupStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
        // Lets content draw under the system bars; onCreate calls this before
        // setupFullScreenWindow.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    private fun acceptPrivacy() {
        // The flag is stored first, so isPrivacyAccepted is already true for the countdown-finish
        // check and for onDestroy.
        sharedPreferencesHelper.put("PrivacyPolicyAccepted", "1")
        val channel = ActivityUtil.getChannel(this)
        // Registers the channel reported by ActivityUtil and reports startup before the splash
        // flow begins.
        ChannelRegistrar().register(this@SplashActivity, channel)
        //开始统计打开应用
        StartupReporter(this@SplashActivity).report()
        // Runs the splash flow in lifecycleScope, which ties it to this activity's lifecycle.
        lifecycleScope.launch {
            initSplashViewModel()
        }
    }

    fun openPolicyPage(type: String) {
        // Records isOpenPolicy in AppConfig each time a policy page is opened.
        AppConfig.putBoolean("isOpenPolicy", true)


        val buildInfo = BuildInfo(this)

        var url = ""

        // The type picks the privacy or agreement URL from BuildInfo, which is then passed as the
        // url extra.
        when (type) {
            "privacy_policy" -> url = buildInfo.privacyUrl()
            "user_agreement" -> url = buildInfo.agreementUrl()
        }

        val intent = Intent(this, WebBrowerActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    private lateinit var splashMedshow: SplashMedShow


    private fun initSplashMedShow() {
        splashMedshow = SplashMedShow()
        // Registering SplashMedShow lets it receive this activity's lifecycle events; the second
        // observer is empty.
        lifecycle.addObserver(splashMedshow)
        lifecycle.addObserver(object : LifecycleObserver {})
    }

    private fun showSplashAd(tag: String) {
        var frameLayout: FrameLayout

        // The tag picks both the container and the listener; any tag other than first or second
        // returns without showing anything.
        val splashListener = when (tag) {
            "first" -> {
                frameLayout = binding.firstFrameLayout

                object : AdListener2 {
                    override fun onClose(closeType: Int) {
                        Log.d(TAG, "closeType:$closeType")
                        // A wanted second ad is not shown at once: the countdown restarts, and its
                        // tick at 90 calls showSecondSplash because adStarted is already true.
                        if (AppConfig.getBoolean("isShowSplashSecondAd")) {
                            // 如果需要显示第二开屏广告，重启倒计时
                            splashViewModel.restartCountdown()
                        } else {
                            // 不显示第二开屏广告，直接跳转主页
                            openMainScreen()
                        }
                    }

                    override fun onError(error: String) {
                        Log.d(TAG, "showAdError:$error")
                        // If the first ad fails, the second ad is shown at once rather than
                        // waiting for the countdown.
                        if (AppConfig.getBoolean("isShowSplashSecondAd")) {
                            showSecondSplash()
                        } else {
                            openMainScreen()
                        }

                    }

                    override fun onFinish() {
                        Log.d(TAG, "showAdsuccess")

                    }

                    override fun onStart() {
                        Log.d(TAG, "Adstart")
                        // Stopping the countdown while the ad is visible keeps the finish observer
                        // from opening the main screen underneath it.
                        adStarted = true;
                        splashViewModel.cancelCountdown()
                    }
                }

            }

            "second" -> {
                frameLayout = binding.secondFrameLayout

                object : AdListener2 {
                    override fun onClose(closeType: Int) {
                        Log.d(TAG, "seCloseType:$closeType")
                        openMainScreen()

                    }

                    /**
                     * Only logs; the second ad does not cancel the countdown, so its finish
                     * observer still opens the main screen.
                     */
                    override fun onError(error: String) {
                        Log.d(TAG, "showAdError:$error")

                    }

                    override fun onFinish() {
                        Log.d(TAG, "showAdsuccess")

                    }

                    override fun onStart() {
                        Log.d(TAG, "seAdstart")
                    }
                }
            }

            else -> {
                return
            }
        }


        // SplashManager shows the ad for this tag in the chosen container and reports back through
        // the listener.
        splashManager.showSplashByType(frameLayout, tag, splashListener)
    }

    private fun showPrivacyDialog() {
        val builder = AlertDialog.Builder(this)
        // Inflated before setupPrivacyText, which writes the linked text into this binding.
        dialogBinding = UiActivityPrivacyPolicyDialogBinding.inflate(layoutInflater)
        setupPrivacyText()
        builder.setView(dialogBinding.root)

        dialog = builder.create()
        // Confirming stores consent and starts the splash flow; cancelling finishes this activity
        // and all below it in the task.
        dialogBinding.confirmButton.setOnClickListener {
            acceptPrivacy()
            dialog.dismiss()
        }

        dialogBinding.cancelButton.setOnClickListener {
            // 关闭当前所有的Activity
            finishAffinity()
        }

        dialog.setCancelable(false) // 禁止用户通过返回键关闭对话框
        dialog.setCanceledOnTouchOutside(false) // 禁止用户通过点击屏幕外部关闭对话框
        dialog.show()
        // The dialog window takes 70% of the display width and 55% of its height; on a 1080 by
        // 2400 display that is 756 by 1320 pixels.
        val alertDialogWindow: Window? = dialog.window
        if (alertDialogWindow != null) {
            val display = windowManager.defaultDisplay
            val lp = alertDialogWindow.attributes

            lp.height = (display.height * 0.55).toInt()
            lp.width = (display.width * 0.7).toInt()
            alertDialogWindow.attributes = lp
            // The window's own background is cleared, and the drawable is set on the decor view
            // instead.
            alertDialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
            // 另外，设置内部视图的背景
            val dialogView = alertDialogWindow.decorView
            val drawable = ContextCompat.getDrawable(this, R.drawable.privacy_dialog_background)
            dialogView.background = drawable
        }

    }

    private fun showSecondSplash() {
        Log.d(TAG, "showSecondSplash")
        showSplashAd("second")
    }

    /**
     * Cancelling first stops the countdown finish from firing as well.
     */
    private fun openMainScreen() {
        // 取消任何正在进行的倒计时

        splashViewModel.cancelCountdown()

        // 启动主界面的逻辑
        launchMainActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化 SplashMedShow 和相关生命周期处理
        initSplashMedShow()
        initPrivacyFlag()

        // Read before the other setup steps, because initSplashViewModel branches on it.
        backTo = intent.getBooleanExtra("backTo", false)

        // 初始化共享偏好设置
        sharedPreferencesHelper = PrefsHelper(this, "scan")

        // 初始化 ViewBinding
        binding = ActivitySplashBinding.inflate(layoutInflater)

        // 获取渠道信息
        channel = ActivityUtil.getChannel(this)

        // 设置系统状态栏
        setupStatusBar()
        setupFullScreenWindow()

        // 设置内容视图
        setContentView(binding.root)
        // progressBar and splashManager must be assigned before initSplashViewModel or the
        // dialog's confirm button can use them.
        progressBar = binding.progressBar
        splashManager = SplashManager(this)


        // 检查隐私政策是否已接受
        if (!isPrivacyAccepted()) {
            // 显示隐私政策对话框
            showPrivacyDialog()
        } else {
            //初始化splash开屏viewModel
            initSplashViewModel()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is created only when consent was missing at onCreate, so it is touched only
        // while consent is still absent; after acceptance, the confirm button has already
        // dismissed it.
        if (!isPrivacyAccepted()) {
            if (dialog.isShowing) {
                dialog.dismiss() // 销毁时关闭对话框
            }
        }
    }


}
