/*
 * Pairs an order's details with its refund details from one JSON object.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class RefundDetailBean(
    @SerializedName("OrderInfo") val orderInfo: OrderInfo,
    @SerializedName("RefundInfo") val refundInfo: RefundInfo
)
