/*
 * Holds one work order as Gson builds it from JSON. The SerializedName annotations map the
 * capitalized JSON keys onto camelCase properties. Dates, money, distance and hours stay as the
 * strings received.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * The three date fields without SerializedName are matched by their property names as written, so
 * renaming them changes which JSON key fills them. Gson does not check Kotlin nullability, so a
 * missing key can leave null in these non-null fields.
 */
data class WorkOrderBean (
    @SerializedName("Address") val address: String,//服务地址
    @SerializedName("AnticipatedIncome") val anticipatedIncome: String,//预计收入
    @SerializedName("DateAccepntedStr") val dateAccepntedStr: String,//接单日期
    val DateArriveIn: String,
    val DateCancelledStr: String,//取消日期
    val DateCompleteStr: String,//完成日期
    @SerializedName("Distance") val distance: String,//距离
    @SerializedName("EstimateEndTime") val estimateEndTime: String,//预计结束时间
    @SerializedName("Income") val income: String,//收入
    @SerializedName("OrderNo") val orderNo: String,//订单号
    @SerializedName("ProductName") val productName: String,//服务名称
    @SerializedName("ProductType") val productType: Int,//产品类型
    @SerializedName("SizeInfo") val sizeInfo: String,//订单信息
    @SerializedName("StartTimeStr") val startTimeStr: String,//开始时间
    @SerializedName("Status") val status: Int,//状态
    @SerializedName("SubStatus") val subStatus: Int,
    @SerializedName("Id") val id: Int,//工单id
    @SerializedName("TaskType") val taskType: Int,
    @SerializedName("WorkingHour") val workingHour: String,
    @SerializedName("IsTransferOrder") val isTransferOrder: Int//待转移
)
