package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * 预约信息
 */
data class ReservationInfo(
        @SerializedName("EstimateEndTime") val estimateEndTime: String,
        @SerializedName("ProductName") val productName: String,
        @SerializedName("ProductType") val productType: String,
        val ProductSubInfo: String,
        @SerializedName("StartTime") val startTime: String,
        val CancelReason: String,
        val CancelTime: String
)
