/*
 * Gson maps one refund record from JSON; DateCreated, RealRefund, ApplyCharge and RefundCharge
 * carry no annotation, so their JSON keys are their property names.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Charges come both as Float values and as preformatted strings such as realChargeStr; workingHour
 * is a String here, unlike the Double in ProductInfo.
 */
data class RefundBean(
    @SerializedName("Amount") val amount: String,
    @SerializedName("OrderNo") val orderNo: String,
    val DateCreated: String,
    @SerializedName("DateCreatedStr") val dateCreatedStr: String,
    @SerializedName("ProductName") val productName: String,
    val RealRefund: Float,
    @SerializedName("Reason") val reason: String,
    @SerializedName("Status") val status: Int,
    @SerializedName("Id") val id: Int,
    @SerializedName("UserPhone") val userPhone: String,
    @SerializedName("WorkingHourStr") val workingHourStr: String,
    @SerializedName("WorkingHour") val workingHour: String,
    @SerializedName("RealChargeStr") val realChargeStr: String,
    @SerializedName("ApplyChargeStr") val applyChargeStr: String,
    @SerializedName("RefundChargetr") val refundChargetr: String,
    @SerializedName("RealCharge") val realCharge: Float,
    val ApplyCharge: Float,
    val RefundCharge: Float

)
