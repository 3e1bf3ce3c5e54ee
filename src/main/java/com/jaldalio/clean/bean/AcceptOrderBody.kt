package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * 接受订单请求参数
 */
class AcceptOrderBody(
    var Force:Boolean,
    @SerializedName("OrderId") var orderId:Long,
    @SerializedName("CleanerId") var cleanerId:String
)
