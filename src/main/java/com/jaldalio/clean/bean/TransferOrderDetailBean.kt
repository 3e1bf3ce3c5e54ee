package com.jaldalio.clean.bean

/**
 * Amounts and the start time are kept as strings, so they are displayed as received and never
 * parsed here.
 */
data class TransferOrderDetailBean(
    val AnticipatedIncome: String,
    val OrderNo: String,
    val ProductName: String,
    val ProductType: Int,
    val SizeInfo: String,
    val CleanTypeRemark: String,
    val StartTimeStr: String,
    val TransferInCome: String

)
