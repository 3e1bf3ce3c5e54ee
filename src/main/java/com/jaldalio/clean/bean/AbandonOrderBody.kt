package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * 放弃订单请求参数
 */
class AbandonOrderBody(
    var Force:Boolean,
    var orderId:Long,
    @SerializedName("CleanerId") var cleanerId:String
)
