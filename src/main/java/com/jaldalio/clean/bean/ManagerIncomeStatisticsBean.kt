package com.jaldalio.clean.bean

/**
 * Unlike the others, this is not a data class, so equality is by reference and no copy is
 * generated.
 */
class ManagerIncomeStatisticsBean(
    val CompleteOrder: String,
    val DailyOrderStatistics: List<DailyOrderStatistics>,
    val PendingIncome: Float,
    val NetIncome: Float,
    val Income: String
)
