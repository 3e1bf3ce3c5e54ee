package com.jaldalio.clean.bean

/**
 * Images has no default; an absent list is not replaced with empty.
 */
data class ComplaintDetailBean(
    val Contact: String,
    val Content: String,
    val DateCreatedStr: String,
    val Id: Int,
    val Images: List<String>,
    val OrderNo: String,
    val Phone: String
)
