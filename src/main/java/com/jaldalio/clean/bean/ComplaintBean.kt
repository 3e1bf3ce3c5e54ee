package com.jaldalio.clean.bean

/**
 * IsHandle is an Int here rather than a Boolean.
 */
data class ComplaintBean(
    val Contact: String,
    val DateCreatedStr: String,
    val Id: Int,
    val IsHandle: Int,
    val OrderNo: String,
    val Phone: String
)
