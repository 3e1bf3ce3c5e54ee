/*
 * Request body pairing an order's compensation type and Balance amount with resource entries.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class AddOrderCompensationBody(
    val orderId: Long,
    var compensateType: Int,
    @SerializedName("Balance") var balance: Double,
    var Resources: List<OrderResourceDto>
)
