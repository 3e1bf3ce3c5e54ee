package com.jaldalio.clean.bean

/**
 * 删除补偿订单的用户数据类
 */
data class DeleteOrderCompensationBody(
    val OrderId:Long,
    var CompensationId:Long
)
