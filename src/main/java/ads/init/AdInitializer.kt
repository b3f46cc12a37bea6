/*
 * Runs the ad startup chain and reports one integer result to an InitCallback. init stores the
 * callback and requests the ad config. If that succeeds, the switch config is requested next. If
 * the isShowAllAd flag is then true, the ad SDK is initialized through TtAdManagerHolder. The
 * result is 1 when the SDK starts, 2 when the flag is false, and 3 when any step fails.
 */
package ads.init

import android.content.Context
import android.util.Log
import ads.holder.AdInitCallback
import ads.holder.TtAdManagerHolder
import app.adconfig.ConfigCallback
import app.adconfig.PreConfigFactory
import config.AppConfig

/**
 * 获取广告配置
 */
class AdInitializer {
    private val tag = "InitConfig"
    /**
     * Only init assigns this, and every result path reads it, so init must run before the load
     * methods report anything.
     */
    private lateinit var initCallback: InitCallback
    private var configLoader: PreConfigFactory
    /**
     * Each initializer has its own holder; the initialized flag is shared, and every holder still
     * reports the SDK start to its callback.
     */
    private var adManager = TtAdManagerHolder()

    init {
        //加载Provider
        configLoader = PreConfigFactory()
    }

    /**
     * 获取广告配置，获取成功，则加载下一个配置
     */
    fun loadAdConfig(context: Context) {
        Log.i(tag, "getAdConfig")
        // The steps run strictly in sequence: the switch config is requested only after this one
        // succeeds, and a failure here ends the chain with result 3.
        configLoader.loadAdConfig(context, object : ConfigCallback {
            override fun onSuccess() {
                Log.i(tag, "get_codeConfig_succ")
                loadShowConfig(context)
            }

            override fun onError(msg: String?) {
                Log.i(tag, "error:" + msg)
                initCallback.onResult(3)
            }
        })
    }

    /**
     * 获取配置，获取成功，则加载下一个配置
     */
    fun loadShowConfig(context: Context) {
        Log.i(tag, "getShowConfig")

        // The isShowAllAd flag is read only after this request succeeds. True goes on to start the
        // SDK; false reports 2 without touching it.
        configLoader.loadSwitchConfig(context, object : ConfigCallback {
            override fun onSuccess() {
                Log.i(tag, "get_adConfig_succ")
                //当前配置是否为全量
                if (AppConfig.getBoolean("isShowAllAd")) {
                    //初始化sdk
                    initAdManager(context)
                } else {
                    initCallback.onResult(2)
                }
            }

            override fun onError(msg: String?) {
                Log.i(tag, "error2:" + msg)
                initCallback.onResult(3)
            }
        })
    }

    /**
     * Results 1 and 3 come from the SDK start callback, which fires even when another holder has
     * already initialized the SDK.
     */
    private fun initAdManager(context: Context) {
        adManager.initWithCallback(context, object : AdInitCallback {
            override fun onSuccess() {
                Log.i(tag, "adConfig_succ")
                initCallback.onResult(1)
            }

            override fun onError(msg: String?) {
                Log.i(tag, "adConfig_error")
                initCallback.onResult(3)
            }
        })
    }

    /**
     * 是否之前展示广告
     */
    fun isShowAllAd(): Boolean {
        // Reads the same flag as loadShowConfig but loads nothing, so it returns the value
        // currently stored.
        var isShowAd = AppConfig.getBoolean("isShowAllAd");
        Log.d(tag, "MMKV isShowAd:" + isShowAd);
        return isShowAd;
    }

    /**
     * 初始化，加载广告配置
     */
    fun init(context: Context, callback: InitCallback) {
        //初始化回调
        initCallback = callback
        //直接加载配置
        loadAdConfig(context)
    }



}
