package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Money and hours appear both as numbers and as strings, so display strings need no reformatting
 * here.
 */
data class ProductInfo(
    val CouponValue: String,
    @SerializedName("ImageUrl") val imageUrl: String,
    @SerializedName("Price") val price: Double,
    val CompensateCharge: Double,
    @SerializedName("ProductName") val productName: String,
    @SerializedName("RealCharge") val realCharge: String,
    val VIPDiscount: String,
    val WorkingHour: Double,
    @SerializedName("WorkingHourStr") val workingHourStr: String,
    val CompensateAmount: String,
    val VIPLevel: Int,
    @SerializedName("ProductType") val productType: Int
)
