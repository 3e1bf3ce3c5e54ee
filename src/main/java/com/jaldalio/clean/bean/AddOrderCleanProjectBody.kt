/*
 * Request body pairing an order's clean type and Balance amount with resource entries.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class AddOrderCleanProjectBody(
    val orderId: Long,
    var cleanType: Int,
    @SerializedName("Balance") var balance: Double,
    var Resources: List<OrderResourceDto>
)
