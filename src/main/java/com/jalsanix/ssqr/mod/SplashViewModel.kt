/*
 * Counts a splash timer down on the main thread. One Runnable reposts itself every 50 ms, lowers
 * time and publishes it, and at zero sets finished instead of reposting. From 100 the run takes
 * about 5 s.
 */
package com.jalsanix.ssqr.mod

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 开屏倒计时: 从 100 数到 0, 每 50 ms 减 1, 到 0 时 isCountdownFinished 为 true。
 */
class SplashViewModel : ViewModel() {
    private val handler = Handler(Looper.getMainLooper())
    private var time = 100
    private val _countdownTime = MutableLiveData(time)
    val countdownTime: LiveData<Int> = _countdownTime
    private val finished = MutableLiveData(false)

    private val tick = object : Runnable {
        override fun run() {
            time--
            _countdownTime.value = time
            if (time == 0) {
                finished.value = true
            } else {
                handler.postDelayed(this, 50)
            }
        }
    }

    fun isCountdownFinished(): LiveData<Boolean> = finished

    /**
     * 从当前值继续倒计时
     */
    fun startCountdown() {
        // Removing first keeps at most one tick queued, so calling start twice does not double the
        // rate.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 50)
    }

    /**
     * 从 100 重新倒计时
     */
    fun restartCountdown() {
        time = 100
        _countdownTime.value = time
        startCountdown()
    }

    fun cancelCountdown() {
        handler.removeCallbacks(tick)
    }

    override fun onCleared() {
        cancelCountdown()
    }
}
