/*
 * Gson-mapped summary row of one bill, with the amount kept as text.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * BillType is a numeric code, while BillTypeStr and DateCreatedStr hold ready-made display text.
 */
data class BillBean(@SerializedName("Amount") val amount: String,
                    @SerializedName("BillType") val billType: Int,
                    @SerializedName("BillTypeStr") val billTypeStr: String,
                    @SerializedName("DateCreatedStr") val dateCreatedStr: String,
                    @SerializedName("Id") val id: Int,
                    @SerializedName("SizeInfo") val sizeInfo: String
)
