package com.jaldalio.clean.api

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.OrderCleanProjectBean
import com.jaldalio.clean.bean.OrderCompensationBean
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.bean.OrderResourceBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 订单接口
 */
interface RetrofitOrderService {
    /**
     * 获取订单信息
     */
    @GET("api/v1.0/order/getOrders")
    fun getOrders(@Query("CleanerId") CleanerId: String, @Query("SourceType") SourceType: Int?, @Query("OrderStatus") OrderStatus: Int?, @Query("LastOrderId") LastOrderId: Long?): Observable<BaseModelV2<List<OrderInfoBean>>>

    /**
     * 获取订单明细
     */
    @GET("api/v1.0/order/getOrderdetail")
    fun getOrderDetail(@Query("orderId") OrderId: Long): Observable<BaseModelV2<OrderInfoBean>>

    /**
     * 获取订单资源
     */
    @GET("api/v1.0/order/getOrderResources")
    fun getOrderResources(@Query("cleanProjectRecordId") cleanProjectRecordId: Long?, @Query("compensationId") compensationId: Long?): Observable<BaseModelV2<List<OrderResourceBean>>>

    /**
     * 开始处理订单
     */
    @POST("api/v1.0/order/begin")
    fun OrderBegin(@Body body: RequestBody): Observable<BaseModelV2<Boolean>>

    /**
     * 确认订单
     */
    @POST("api/v1.0/order/confirmed")
    fun OrderConfirmed(@Body body: RequestBody): Observable<BaseModelV2<Boolean>>

    /**
     * 查房
     */
    @POST("api/v1.0/order/checkroom")
    fun OrderCheckRoom(@Body body: RequestBody): Observable<BaseModelV2<Boolean>>

    /**
     * 提交订单
     */
    @POST("api/v1.0/order/submit")
    fun OrderSubmit(@Body body: RequestBody): Observable<BaseModelV2<Boolean>>

    /**
     * 获取订单赔偿列表
     */
    @GET("api/v1.0/compensation/list")
    fun getOrderCompensations(@Query("orderId") OrderId: Long): Observable<BaseModelV2<List<OrderCompensationBean>>>

    /**
     * 新增赔偿
     */
    @POST("api/v1.0/compensation/add")
    fun AddOrderCompensation(@Body body: RequestBody): Observable<BaseModelV2<Boolean>>

    /**
     * 删除赔偿
     */
    @POST("api/v1.0/compensation/delete")
    fun deleteOrderCompensation(@Body body: RequestBody): Observable<BaseModelV2<Boolean>>

    /**
     * 获取订单清洁项目
     */
    @GET("api/v1.0/projectrecord/list")
    fun getOrderCleanProjects(@Query("orderId") OrderId: Long): Observable<BaseModelV2<List<OrderCleanProjectBean>>>

    /**
     * 新增清洁项目
     */
    @POST("api/v1.0/projectrecord/add")
    fun AddOrderCleanProject(@Body body: RequestBody): Observable<BaseModelV2<Boolean>>

    /**
     * 删除清洁项目
     */
    @POST("api/v1.0/projectrecord/delete")
    fun deleteOrderCleanProject(@Body body: RequestBody): Observable<BaseModelV2<Boolean>>

    /**
     * 设置开锁密码
     */
    @POST("api/v1.0/order/setCleanPassword")
    fun SetCleanPassword(@Body body: RequestBody): Observable<BaseModelV2<String>>

}
