package com.jaldalio.clean.bean

/**
 * IsSelected is a mutable Int selection flag; the other fields are fixed.
 */
data class PartTime(
    var IsSelected: Int,
    val Name: String,
    val ProductType: Int
)
