package com.jaldalio.clean.bean

/**
 * Several amounts come as both a Float and a preformatted String; RefundChargetr pairs with
 * RefundCharge. WorkingHour stays a String here.
 */
data class RefundBean(
    val Amount: String,
    val OrderNo: String,
    val DateCreated: String,
    val DateCreatedStr: String,
    val ProductName: String,
    val RealRefund: Float,
    val Reason: String,
    val Status: Int,
    val Id: Int,
    val UserPhone: String,
    val WorkingHourStr: String,
    val WorkingHour: String,
    val RealChargeStr: String,
    val ApplyChargeStr: String,
    val RefundChargetr: String,
    val RealCharge: Float,
    val ApplyCharge: Float,
    val RefundCharge: Float

)
