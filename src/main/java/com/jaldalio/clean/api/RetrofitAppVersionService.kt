/*
 * Retrofit GET calls that fetch the release or test version JSON, each emitted as an
 * Observable<VersionBean>.
 */
package com.jaldalio.clean.api

import com.jaldalio.clean.bean.VersionBean

import io.reactivex.Observable

import retrofit2.http.GET

/**
 * The leading slash makes these paths resolve from the host root, dropping any path in the base
 * URL.
 */
interface RetrofitAppVersionService {
    /**
     * 获取app版本
     */
    @GET("/app/apk-release/hrsj/hrsj_version.json")
    fun getAppVersion(): Observable<VersionBean>

    /**
     * 获取测试app版本
     */
    @GET("/app/apk-release/hrsj/hrsj_version_test.json")
    fun getTestAppVersion(): Observable<VersionBean>

}
