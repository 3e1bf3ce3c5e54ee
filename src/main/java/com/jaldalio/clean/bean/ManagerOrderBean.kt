package com.jaldalio.clean.bean

/**
 * Every field is non-null with no default, so a missing or null value in the source data cannot be
 * represented; amounts, dates and distance are kept as strings, only Id and status-like codes
 * numeric.
 */
data class ManagerOrderBean(
    val Phone: String,
    val Address: String,
    val AnticipatedIncome: String,
    val CleanCharge: String,
    val DateAccepntedStr: String,
    val DateArriveIn: String,
    val DateCancelledStr: String,
    val DateCompleteStr: String,
    val Distance: String,
    val EstimateEndTime: String,
    val Id: Long,
    val Income: String,
    val OrderNo: String,
    val ProductName: String,
    val ProductType: Int,
    val SizeInfo: String,
    val StartTimeStr: String,
    val Status: Int,
    val SubStatus: Int,
    val TaskType: Int,
    val WorkingHour: String,
    val IsHasExtraMoney: Int,  //额外的小费
    val IsPendingAllocation: Boolean, //是否是待分配
    val IsTransferOrder: Int
)
