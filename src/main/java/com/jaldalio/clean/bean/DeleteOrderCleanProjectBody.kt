package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * 删除自定义套餐的用户数据类
 */
data class DeleteOrderCleanProjectBody(
    @SerializedName("OrderId") val orderId :Long,
    var ProjectId : Long
)
