/*
 * Retrofit POST call that sends a RequestBody the caller builds and emits the store list wrapped
 * in BaseModelV2.
 */
package com.jaldalio.clean.api

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.StoreBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface RetrofitAuthenticationService {
    /**
     * 获取门店信息接口
     */
    @POST("api/v1.0/store/list-area")
    fun GetStore(@Body body: RequestBody): Observable<BaseModelV2<List<StoreBean>>>
}
