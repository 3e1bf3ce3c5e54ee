package com.jaldalio.clean.bean

/**
 * As a data class, equals, hashCode and copy cover all 27 fields. Every property is non-null, so
 * building one requires a value for each field, including Latitude and Longitude.
 */
data class OrderInfo(
    val Address: String,
    val DateArrived: String,
    val DateComplete: String,
    val StartTime: String,
    val StartTimeStr: String,
    val EndTime: String,
    val DateReceived: String,
    val OrderNo: String,
    val Status: Int,
    val SubStatus: Int,
    val TaskType: Int,
    val Transfering: Boolean,
    val DateCreated: String,
    val DateCreatedStr: String,
    val ProductName: String,
    val RefundStatus: Int,
    val UserPhone: String,
    val WorkingHour: String,
    val WorkingHourStr: String,
    val FullAddress: String,
    val Latitude: Double,
    val Longitude: Double,
    val Phone: String,
    val Remark: String,
    val UserName: String,
    val IsPendingAllocation: Boolean,
    val IsTransferOrder: Int
)
