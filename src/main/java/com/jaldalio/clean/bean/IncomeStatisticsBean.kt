/*
 * Holds income statistics that Gson reads from capitalized JSON keys; the counts are Int, while
 * both money amounts are Strings.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class IncomeStatisticsBean(
    @SerializedName("AbnormalOrderCount") val abnormalOrderCount: Int,
    @SerializedName("DailyDetails") val dailyDetails: List<DailyDetail>,
    @SerializedName("OrderCount") val orderCount: Int,
    @SerializedName("TotalAmount") val totalAmount: String,
    @SerializedName("TotalOrderDeduct") val totalOrderDeduct: String
)
