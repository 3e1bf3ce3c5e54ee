package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class RefundInfo(
        val DateCreated: String,
        @SerializedName("DateCreatedStr") val dateCreatedStr: String,
        @SerializedName("Images") val images: List<String>,
        @SerializedName("RealCharge") val realCharge: Float,
        val RealChargeStr: String,
        @SerializedName("ApplyChargeStr") val applyChargeStr: String,
        @SerializedName("Reason") val reason: String,
        val RefundCharge: String,
        val RefundChargeStr: String,
        @SerializedName("Remark") val remark: String,
        val ManagerRemark:String,
        @SerializedName("Id") val id: Int
)
