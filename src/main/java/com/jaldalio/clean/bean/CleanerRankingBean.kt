package com.jaldalio.clean.bean

/**
 * Rating is held as a String, not a number, so it compares as text.
 */
data class CleanerRankingBean(
    val ImageUrl: String,
    val Name: String,
    val OrderCount: Int,
    val Rating: String
)
