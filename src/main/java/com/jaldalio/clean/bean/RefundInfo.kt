/*
 * Holds one refund record that Gson parses from JSON, with capitalised keys mapped to camel-case
 * properties through @SerializedName.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Amounts come both as values and as preformatted Str strings; DateCreated and RefundCharge have
 * no annotation, so their property names serve as keys.
 */
data class RefundInfo(
        val DateCreated: String,
        @SerializedName("DateCreatedStr") val dateCreatedStr: String,
        @SerializedName("Images") val images: List<String>,
        @SerializedName("RealCharge") val realCharge: Float,
        @SerializedName("RealChargeStr") val realChargeStr: String,
        @SerializedName("ApplyChargeStr") val applyChargeStr: String,
        @SerializedName("Reason") val reason: String,
        val RefundCharge: String,
        @SerializedName("RefundChargeStr") val refundChargeStr: String,
        @SerializedName("Remark") val remark: String,
        @SerializedName("ManagerRemark") val managerRemark:String,
        @SerializedName("Id") val id: Int
)
