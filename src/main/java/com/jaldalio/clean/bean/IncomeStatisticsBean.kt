package com.jaldalio.clean.bean

/**
 * Capitalised property names are kept as they stand, since serializers that map by name expect
 * them in this form.
 */
data class IncomeStatisticsBean(
    val AbnormalOrderCount: Int,
    val DailyDetails: List<DailyDetail>,
    val OrderCount: Int,
    val TotalAmount: String,
    val TotalOrderDeduct: String
)
