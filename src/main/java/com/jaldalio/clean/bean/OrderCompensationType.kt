package com.jaldalio.clean.bean

/**
 * 订单赔偿类型
 */
data class OrderCompensationType(
    val id : Int ,
    var Name : String
)
