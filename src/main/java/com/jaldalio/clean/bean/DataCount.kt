package com.jaldalio.clean.bean

/**
 * Three Int counters: NewOrder, Refund and Report, each non-nullable, so a missing field cannot
 * read as null.
 */
data class DataCount(
    val NewOrder: Int,
    val Refund: Int,
    val Report: Int
)
