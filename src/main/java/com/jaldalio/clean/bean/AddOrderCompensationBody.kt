package com.jaldalio.clean.bean

/**
 * Same shape as the clean-project body, but compensateType replaces cleanType.
 */
data class AddOrderCompensationBody(
    val orderId: Long,
    var compensateType: Int,
    var Balance: Double,
    var Resources: List<OrderResourceDto>
)
