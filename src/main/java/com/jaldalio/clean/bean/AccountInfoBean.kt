package com.jaldalio.clean.bean

/**
 * Counts and balance arrive as strings, so parse before doing arithmetic; only the two rates are
 * doubles.
 */
data class AccountInfoBean(
    val Balance: String,
    val BlackListCount: String,
    val CancelCount: String,
    val CleanerOrders: String,
    val ExceptionOrderCount: String,
    val OntimeRate: Double,
    val PraiseRate: Double,
    val ReportCount: Int,
    val TransferCount: Int
)
