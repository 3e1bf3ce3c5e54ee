package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * 每日订单统计类
 */
data class DailyOrderStatistics(
    @SerializedName("Date") val date: String,
    @SerializedName("CompleteOrderCount") val completeOrderCount: String, // 完成订单数量
    @SerializedName("Income") val income: String,
    @SerializedName("NetIncome") val netIncome:Float, // 净收入(扣费后)
)
