package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * 删除补偿订单的用户数据类
 */
data class DeleteOrderCompensationBody(
    @SerializedName("OrderId") val orderId:Long,
    var CompensationId:Long
)
