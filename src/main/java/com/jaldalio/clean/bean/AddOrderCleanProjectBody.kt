package com.jaldalio.clean.bean

/**
 * orderId is fixed once built, while the project fields stay mutable.
 */
data class AddOrderCleanProjectBody(
    val orderId: Long,
    var cleanType: Int,
    var Balance: Double,
    var Resources: List<OrderResourceDto>
)
