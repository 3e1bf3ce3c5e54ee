/*
 * Mutable fields for a refund decision; IsAgree and RefundId are matched by their property names.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * managerId, reason and amount may be null, and by default Gson leaves null fields out when
 * serialising.
 */
class RefundBody constructor(
    @SerializedName("OrderId") var orderId: Long,
    var IsAgree: Int,
    @SerializedName("ManagerId") var managerId: String?,
    @SerializedName("Reason") var reason: String?,
    @SerializedName("Amount") var amount: String?,
    var RefundId: Int
    )
