/*
 * Holds one order from a manager's order list as Gson parses it. Each property is filled from the
 * JSON key named in its @SerializedName. Properties without the annotation, such as CleanCharge
 * and DateArriveIn, are matched by their own Kotlin name.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Amounts, distance, dates, times and working hours stay as unparsed strings. Status, subStatus,
 * taskType and productType are integer codes; isHasExtraMoney and isTransferOrder are ints, while
 * isPendingAllocation is a boolean.
 */
data class ManagerOrderBean(
    @SerializedName("Phone") val phone: String,
    @SerializedName("Address") val address: String,
    @SerializedName("AnticipatedIncome") val anticipatedIncome: String,
    val CleanCharge: String,
    @SerializedName("DateAccepntedStr") val dateAccepntedStr: String,
    val DateArriveIn: String,
    val DateCancelledStr: String,
    val DateCompleteStr: String,
    @SerializedName("Distance") val distance: String,
    @SerializedName("EstimateEndTime") val estimateEndTime: String,
    @SerializedName("Id") val id: Long,
    @SerializedName("Income") val income: String,
    @SerializedName("OrderNo") val orderNo: String,
    @SerializedName("ProductName") val productName: String,
    @SerializedName("ProductType") val productType: Int,
    @SerializedName("SizeInfo") val sizeInfo: String,
    @SerializedName("StartTimeStr") val startTimeStr: String,
    @SerializedName("Status") val status: Int,
    @SerializedName("SubStatus") val subStatus: Int,
    @SerializedName("TaskType") val taskType: Int,
    @SerializedName("WorkingHour") val workingHour: String,
    @SerializedName("IsHasExtraMoney") val isHasExtraMoney: Int,  //额外的小费
    @SerializedName("IsPendingAllocation") val isPendingAllocation: Boolean, //是否是待分配
    @SerializedName("IsTransferOrder") val isTransferOrder: Int
)
