/*
 * Gson-mapped detail view of one bill, adding order, payment, address and reason fields to the
 * summary data.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field here, including Amount, Total, Bounty and Status, is a non-null String, so values
 * stay as server-formatted text. BillTypeStr shares its key with BillBean, but the numeric
 * BillType and Id are absent.
 */
data class BillDetailBean(@SerializedName("Address") val address: String,
                          @SerializedName("Amount") val amount: String,
                          @SerializedName("ArrivedDateStr") val arrivedDateStr: String,
                          @SerializedName("BillTypeStr") val billTypeStr: String,
                          @SerializedName("Bounty") val bounty: String,
                          @SerializedName("CleanProductRemark") val cleanProductRemark: String,
                          @SerializedName("DateCreatedStr") val dateCreatedStr: String,
                          @SerializedName("OrderNo") val orderNo: String,
                          @SerializedName("PayAccount") val payAccount: String,
                          @SerializedName("Reason") val reason: String,
                          @SerializedName("SizeInfo") val sizeInfo: String,
                          @SerializedName("Status") val status: String,
                          @SerializedName("Total") val total: String
)
