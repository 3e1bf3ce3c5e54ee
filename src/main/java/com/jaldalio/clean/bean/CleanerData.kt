package com.jaldalio.clean.bean

/**
 * Counts are whole numbers while OntimeRate and PraiseRate are doubles; fields have no defaults.
 */
data class CleanerData(
    val OntimeRate: Double,
    val CleanerOrders: Int,
    val PraiseRate: Double,
    val TransferCount: Int,
    val CancelCount: Int,
    val BlackListCount: Int,
    val ExceptionOrderCount: Int,
    val ReportCount: Int
)
