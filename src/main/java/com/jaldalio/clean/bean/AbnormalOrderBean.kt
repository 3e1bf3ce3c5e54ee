package com.jaldalio.clean.bean

/**
 * Every field is non-null, so a payload missing any of them cannot fill this class. Amounts,
 * distance and times are kept as preformatted strings, while IsHasExtraMoney is an Int and
 * IsHasExtraMoneyTwo a Float.
 */
data class AbnormalOrderBean(
    val Id: Int,
    val IsPendingAllocation: Boolean,
    val OrderNo: String,
    val ProductId: Int,
    val ProductName: String,
    val WorkingHour: Int,
    val EstimateEndTime: String,
    val Distance: String,
    val IsHasExtraMoney: Int,
    val IsHasExtraMoneyTwo: Float,
    val SizeInfo: String,
    val Address: String,
    val AnticipatedIncome: String,
    val Income: String,
    val CleanCharge: String,
    val ProductType: Int,
    val StartTimeStr: String,
    val TaskType: Int,
    val SubStatus: Int,
    val DateAccepntedStr: String,
    val DateCompleteStr: String,
    val DateCancelledStr: String,
    val DateArriveIn: String,
    val IsTransferOrder: Int,
    val BillAmount: String,
    val BillBillType: String,
)
