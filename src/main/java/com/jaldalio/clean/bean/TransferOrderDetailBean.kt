/*
 * Holds one transfer order's details as Gson reads them from JSON. Each property takes its value
 * from the capitalized key named in its SerializedName annotation.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is read-only, so values come only through the constructor or deserialization.
 */
data class TransferOrderDetailBean(
    @SerializedName("AnticipatedIncome") val anticipatedIncome: String,
    @SerializedName("OrderNo") val orderNo: String,
    @SerializedName("ProductName") val productName: String,
    @SerializedName("ProductType") val productType: Int,
    @SerializedName("SizeInfo") val sizeInfo: String,
    @SerializedName("CleanTypeRemark") val cleanTypeRemark: String,
    @SerializedName("StartTimeStr") val startTimeStr: String,
    @SerializedName("TransferInCome") val transferInCome: String

)
