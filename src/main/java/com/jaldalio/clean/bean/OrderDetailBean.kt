/*
 * Bundles one order's nested detail sections; under Gson, orderInfo and userRemark read the keys
 * OrderInfo and UserRemark, while the other fields match their own capitalised names.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class OrderDetailBean(
    val AddressInfo: AddressInfo,
    val IncomeInfo: IncomeInfo,
    @SerializedName("OrderInfo") val orderInfo: OrderInfo,
    val ReservationInfo: ReservationInfo,
    val UserInfo: UserInfo,
    @SerializedName("UserRemark") val userRemark: String
)
