/*
 * Holds one abnormal order as parsed by Gson, with PascalCase JSON keys mapped onto camelCase
 * properties through SerializedName.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * ProductId, IsHasExtraMoneyTwo, CleanCharge, DateCompleteStr, DateCancelledStr and DateArriveIn
 * have no annotation, so Gson reads each under its own property name, and renaming one changes its
 * JSON key. Amounts, income and distance are strings, while the extra-money flags are an Int and a
 * Float. Gson can build such classes without calling the constructor, so an absent key may leave a
 * non-null property null.
 */
data class AbnormalOrderBean(
    @SerializedName("Id") val id: Int,
    @SerializedName("IsPendingAllocation") val isPendingAllocation: Boolean,
    @SerializedName("OrderNo") val orderNo: String,
    val ProductId: Int,
    @SerializedName("ProductName") val productName: String,
    @SerializedName("WorkingHour") val workingHour: Int,
    @SerializedName("EstimateEndTime") val estimateEndTime: String,
    @SerializedName("Distance") val distance: String,
    @SerializedName("IsHasExtraMoney") val isHasExtraMoney: Int,
    val IsHasExtraMoneyTwo: Float,
    @SerializedName("SizeInfo") val sizeInfo: String,
    @SerializedName("Address") val address: String,
    @SerializedName("AnticipatedIncome") val anticipatedIncome: String,
    @SerializedName("Income") val income: String,
    val CleanCharge: String,
    @SerializedName("ProductType") val productType: Int,
    @SerializedName("StartTimeStr") val startTimeStr: String,
    @SerializedName("TaskType") val taskType: Int,
    @SerializedName("SubStatus") val subStatus: Int,
    @SerializedName("DateAccepntedStr") val dateAccepntedStr: String,
    val DateCompleteStr: String,
    val DateCancelledStr: String,
    val DateArriveIn: String,
    @SerializedName("IsTransferOrder") val isTransferOrder: Int,
    @SerializedName("BillAmount") val billAmount: String,
    @SerializedName("BillBillType") val billBillType: String,
)
