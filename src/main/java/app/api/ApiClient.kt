/*
 * Declares the config server's REST endpoints as RxJava Single calls and builds a Retrofit client
 * for them. The status, switch and ad config requests are GETs keyed by app, version, network and
 * device, and the switch and ad config requests also send a status value. Events are posted as a
 * JSON body built from AdEventRequest. The base URL is read from AppConfig each time api() is
 * called, with a placeholder used when it is empty.
 */
package app.api

import app.model.AdConfig
import app.model.BaseResponse
import app.model.SwitchConfig
import app.request.AdEventRequest
import config.AppConfig
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @GET("app/status")
    fun fetchStatus(
        @Query("appId") appId: String, @Query("versionCode") versionCode: String,
        @Query("network") network: String, @Query("deviceId") deviceId: String
    ): Single<BaseResponse<Any>>

    /**
     * The status query parameter lets the switch answer depend on a status string the caller
     * passes in.
     */
    @GET("app/switch")
    fun fetchSwitchConfig(
        @Query("appId") appId: String, @Query("versionCode") versionCode: String,
        @Query("network") network: String, @Query("deviceId") deviceId: String,
        @Query("channel") channel: String, @Query("status") status: String
    ): Single<BaseResponse<SwitchConfig>>

    @GET("app/adconfig")
    fun fetchAdConfig(
        @Query("appId") appId: String, @Query("deviceId") deviceId: String,
        @Query("versionCode") versionCode: String, @Query("network") network: String,
        @Query("status") status: String
    ): Single<BaseResponse<AdConfig>>

    @POST("app/event")
    fun sendEvent(@Body request: AdEventRequest): Single<BaseResponse<Any>>
}

object ApiClient {
    // 未配置 "apiBaseUrl" 时的占位地址
    private const val DEFAULT_BASE_URL = "https://api.config.example/"

    /**
     * Builds a new Retrofit instance on every call, so a changed apiBaseUrl takes effect on the
     * next call; Retrofit requires the base URL to end with a slash.
     */
    fun api(): ApiService = Retrofit.Builder()
        .baseUrl(AppConfig.getString("apiBaseUrl").ifEmpty { DEFAULT_BASE_URL })
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ApiService::class.java)
}
