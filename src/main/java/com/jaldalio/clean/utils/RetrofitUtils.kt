/*
 * Builds one Retrofit instance against a base URL read from a system property, with a 15-second
 * connect timeout, a 30-second read timeout, Gson for bodies and RxJava 2 call adapters. Three
 * services are created lazily and then cached. The authentication and app-version services are
 * created anew on every getter call. All of them share the same Retrofit instance and OkHttp
 * client.
 */
package com.jaldalio.clean.utils

import com.jaldalio.clean.api.RetrofitAppVersionService
import com.jaldalio.clean.api.RetrofitAuthenticationService
import com.jaldalio.clean.api.RetrofitOrderService
import com.jaldalio.clean.api.RetrofitResourceService
import com.jaldalio.clean.api.RetrofitService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The app's Retrofit services. The server's address is the setting "clean.server.url"
 * (a system property), this machine by default.
 */
object RetrofitUtils {
    /**
     * This is read once, when the object is first touched, so changing the property later has no
     * effect. Retrofit rejects a base URL whose path does not end in '/'.
     */
    private val baseUrl = System.getProperty("clean.server.url", "http://localhost:18080/")

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    @get:JvmName("retrofitService")
    val retrofitService: RetrofitService by lazy { retrofit.create(RetrofitService::class.java) }

    @get:JvmName("retrofitOrderService")
    val retrofitOrderService: RetrofitOrderService by lazy { retrofit.create(RetrofitOrderService::class.java) }

    @get:JvmName("retrofitResourceService")
    val retrofitResourceService: RetrofitResourceService by lazy { retrofit.create(RetrofitResourceService::class.java) }

    fun getRetrofitService(): RetrofitService = retrofitService

    fun getRetrofitOrderService(): RetrofitOrderService = retrofitOrderService

    fun getRetrofitResourceService(): RetrofitResourceService = retrofitResourceService

    /**
     * Not cached: each call makes a new proxy from the shared Retrofit instance.
     */
    fun getRetrofitAuthenticationService(): RetrofitAuthenticationService =
        retrofit.create(RetrofitAuthenticationService::class.java)

    fun getRetrofitAppVersionService(): RetrofitAppVersionService =
        retrofit.create(RetrofitAppVersionService::class.java)
}
