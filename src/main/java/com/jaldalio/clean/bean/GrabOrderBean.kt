package com.jaldalio.clean.bean

/**
 * Only Id is mutable; distances, times and hours are all strings, so arithmetic on them needs
 * parsing first.
 */
data class GrabOrderBean(
    val Address: String,
    val Date: String,
    val Day: String,
    val DistanceToBase: String,
    val DistanceToHere: String,
    val EstimateEndTime: String,
    val OrderNo: String,
    var Id: Long,
    val ProductTitle: String,
    val StartDate: String,
    val StartTime: String,
    val UserRemark: String,
    val WorkingHours: String
)
