/*
 * Retrofit POST call that sends a RequestBody the caller builds and emits the server's Boolean
 * result wrapped in BaseModelV2.
 */
package com.jaldalio.clean.api

import com.jaldalio.clean.base.BaseModelV2

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface RetrofitOpenService {

    /**
     * 重置开门密码
     */
    @POST("api/v1.0/lock/setUserPassword")
    fun setUserPassword(@Body body: RequestBody): Observable<BaseModelV2<Boolean>>

}
