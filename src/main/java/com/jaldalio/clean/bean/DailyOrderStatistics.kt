package com.jaldalio.clean.bean

/**
 * 每日订单统计类
 */
data class DailyOrderStatistics(
    val Date: String,
    val CompleteOrderCount: String, // 完成订单数量
    val Income: String,
    val NetIncome:Float, // 净收入(扣费后)
)
