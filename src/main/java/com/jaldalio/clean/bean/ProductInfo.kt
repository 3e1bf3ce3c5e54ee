/*
 * Gson maps one product's JSON object onto these fields, and each annotation gives the capitalised
 * JSON key.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Price, compensateCharge and workingHour arrive as numbers, while the other amounts are strings;
 * CompensateAmount has no annotation, so Gson matches it by its property name.
 */
data class ProductInfo(
    @SerializedName("CouponValue") val couponValue: String,
    @SerializedName("ImageUrl") val imageUrl: String,
    @SerializedName("Price") val price: Double,
    @SerializedName("CompensateCharge") val compensateCharge: Double,
    @SerializedName("ProductName") val productName: String,
    @SerializedName("RealCharge") val realCharge: String,
    @SerializedName("VIPDiscount") val vipDiscount: String,
    @SerializedName("WorkingHour") val workingHour: Double,
    @SerializedName("WorkingHourStr") val workingHourStr: String,
    val CompensateAmount: String,
    @SerializedName("VIPLevel") val vipLevel: Int,
    @SerializedName("ProductType") val productType: Int
)
