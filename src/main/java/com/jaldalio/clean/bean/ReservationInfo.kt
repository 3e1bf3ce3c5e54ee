package com.jaldalio.clean.bean

/**
 * 预约信息
 */
data class ReservationInfo(
        val EstimateEndTime: String,
        val ProductName: String,
        val ProductType: String,
        val ProductSubInfo: String,
        val StartTime: String,
        val CancelReason: String,
        val CancelTime: String
)
