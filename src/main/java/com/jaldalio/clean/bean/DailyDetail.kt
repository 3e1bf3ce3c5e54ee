package com.jaldalio.clean.bean

/**
 * Counts are Int while Amount and OrderDeduct arrive as String, so sums need parsing first.
 */
data class DailyDetail(
    val AbnormalOrderCount: Int,
    val Amount: String,
    val DateString: String,
    val OrderCount: Int,
    val OrderDeduct: String
)
