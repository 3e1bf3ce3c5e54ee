/*
 * Holds one day's order totals as Gson maps them from JSON keys; counts are Int, while money
 * values stay as strings.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class DailyDetail(
    @SerializedName("AbnormalOrderCount") val abnormalOrderCount: Int,
    @SerializedName("Amount") val amount: String,
    @SerializedName("DateString") val dateString: String,
    @SerializedName("OrderCount") val orderCount: Int,
    @SerializedName("OrderDeduct") val orderDeduct: String
)
