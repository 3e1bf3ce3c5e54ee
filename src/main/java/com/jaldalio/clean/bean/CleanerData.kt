/*
 * Holds a cleaner's order statistics as Gson parses them from JSON, each property bound to the
 * capitalized key named in its SerializedName.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * The two rates are Doubles, and the other six properties are Int counts.
 */
data class CleanerData(
    @SerializedName("OntimeRate") val ontimeRate: Double,
    @SerializedName("CleanerOrders") val cleanerOrders: Int,
    @SerializedName("PraiseRate") val praiseRate: Double,
    @SerializedName("TransferCount") val transferCount: Int,
    @SerializedName("CancelCount") val cancelCount: Int,
    @SerializedName("BlackListCount") val blackListCount: Int,
    @SerializedName("ExceptionOrderCount") val exceptionOrderCount: Int,
    @SerializedName("ReportCount") val reportCount: Int
)
