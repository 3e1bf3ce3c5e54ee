package com.jaldalio.clean.bean

/**
 * Money and hours appear both as numbers and as strings, so display strings need no reformatting
 * here.
 */
data class ProductInfo(
    val CouponValue: String,
    val ImageUrl: String,
    val Price: Double,
    val CompensateCharge: Double,
    val ProductName: String,
    val RealCharge: String,
    val VIPDiscount: String,
    val WorkingHour: Double,
    val WorkingHourStr: String,
    val CompensateAmount: String,
    val VIPLevel: Int,
    val ProductType: Int
)
