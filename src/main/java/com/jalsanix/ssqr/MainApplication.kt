/*
 * Runs one-time setup when the process starts and restarts the app at its splash screen when it
 * comes back from the background. skipBackgroundCheck stays true until MainActivity or
 * Main2Activity is created, so the launch itself never counts as a return. After that,
 * onActivityStarted and onActivityStopped share startedActivityCount and inBackground to notice
 * when the number of started activities rises from zero.
 */
package com.jalsanix.ssqr

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.jalsanix.ssqr.act.Main2Activity
import com.jalsanix.ssqr.act.MainActivity
import com.jalsanix.ssqr.act.ui.UninstallDialogActivity
import startup.Initializer
import config.AppConfig
import java.util.UUID

/**
 *
 *  application onCreate需要做的事放在这里
 */
class MainApplication : Application(), Application.ActivityLifecycleCallbacks {
    private val tag:String="MainApplication"
    //记录当前App状态
    private var inBackground = false

    //记录当前应用中已启动的Activity数目
    private var startedActivityCount = 0

    // 用于标志位：是否跳过对后台切前台的判断，因为在启动的第一个Activity中还不存在状态的判断，所以这里需要跳过
    private var skipBackgroundCheck = true

    override fun onCreate() {
        super.onCreate()
        // AppConfig is initialised before logUuidEvent runs, because that method writes through
        // AppConfig.
        AppConfig.init(baseContext)

        Initializer().init(baseContext)

        //程序启动后记录一次事件
        logUuidEvent()
        registerActivityLifecycleCallbacks(this)

    }

    /**
     * 启动即记录
     */
    private fun logUuidEvent(){
        AppConfig.putString("log_event", UUID.randomUUID().toString())
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if(activity is MainActivity){
            skipBackgroundCheck = false
        }
        if(activity is Main2Activity){
            skipBackgroundCheck = false
        }

    }

    override fun onActivityStarted(activity: Activity) {
        // 如果Activity数量为0并且原先是在后台，当第一个Activity启动的时候，我们进行相应的状态切换
        if (startedActivityCount == 0 && !inBackground) {
            if (!skipBackgroundCheck) {
                inBackground = true
                //从后台回到前台
                if (activity.javaClass != UninstallDialogActivity::class.java){
                    Log.d(tag,"后台回到前台重新进app")
                    restartToSplash()
                }
            }
        }
        startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
        if (startedActivityCount == 0 && inBackground) {
            if (!skipBackgroundCheck) {
                inBackground = false
                //从前台切换到后台
                Log.d(tag,"后台")
            }
        }

    }

    // 回到启动页
    private fun restartToSplash(){
        Intent(applicationContext, com.jalsanix.ssqr.act.SplashActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK
            // drops the activities already in the task, so the splash screen becomes its only one.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("backTo", true)
        }.also {
            startActivity(it)
        }
    }



    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }



    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
