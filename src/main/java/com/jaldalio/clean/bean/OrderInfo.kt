/*
 * Holds one order record decoded from JSON by Gson, with no logic of its own; each field is filled
 * by reflection from the matching key.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class OrderInfo(
    @SerializedName("Address") val address: String,
    val DateArrived: String,
    val DateComplete: String,
    @SerializedName("StartTime") val startTime: String,
    @SerializedName("StartTimeStr") val startTimeStr: String,
    val EndTime: String,
    val DateReceived: String,
    @SerializedName("OrderNo") val orderNo: String,
    @SerializedName("Status") val status: Int,
    @SerializedName("SubStatus") val subStatus: Int,
    @SerializedName("TaskType") val taskType: Int,
    val Transfering: Boolean,
    val DateCreated: String,
    @SerializedName("DateCreatedStr") val dateCreatedStr: String,
    @SerializedName("ProductName") val productName: String,
    @SerializedName("RefundStatus") val refundStatus: Int,
    @SerializedName("UserPhone") val userPhone: String,
    @SerializedName("WorkingHour") val workingHour: String,
    @SerializedName("WorkingHourStr") val workingHourStr: String,
    @SerializedName("FullAddress") val fullAddress: String,
    @SerializedName("Latitude") val latitude: Double,
    @SerializedName("Longitude") val longitude: Double,
    @SerializedName("Phone") val phone: String,
    @SerializedName("Remark") val remark: String,
    @SerializedName("UserName") val userName: String,
    @SerializedName("IsPendingAllocation") val isPendingAllocation: Boolean,
    @SerializedName("IsTransferOrder") val isTransferOrder: Int
)
