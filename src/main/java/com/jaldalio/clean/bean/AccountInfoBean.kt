/*
 * Holds account statistics that Gson reads from JSON with capitalized keys, each mapped to a
 * camelCase property through SerializedName.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Most counts arrive as strings, while ReportCount and TransferCount are Int and both rates are
 * Double.
 */
data class AccountInfoBean(
    @SerializedName("Balance") val balance: String,
    @SerializedName("BlackListCount") val blackListCount: String,
    @SerializedName("CancelCount") val cancelCount: String,
    @SerializedName("CleanerOrders") val cleanerOrders: String,
    @SerializedName("ExceptionOrderCount") val exceptionOrderCount: String,
    @SerializedName("OntimeRate") val ontimeRate: Double,
    @SerializedName("PraiseRate") val praiseRate: Double,
    @SerializedName("ReportCount") val reportCount: Int,
    @SerializedName("TransferCount") val transferCount: Int
)
