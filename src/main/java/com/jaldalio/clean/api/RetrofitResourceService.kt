package com.jaldalio.clean.api

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.HouseInfoBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 物业接口
 */
interface RetrofitResourceService {

    /**
     * 获取房源信息
     */
    @GET("api/v1.0/housedata/gethouseaddforsujie")
    fun getHouseInfo(@Query("houseId") houseId: String): Observable<BaseModelV2<HouseInfoBean>>

}
