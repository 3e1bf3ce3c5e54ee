package com.jaldalio.clean.bean

/**
 * IsSelected is var, so selection can change in place while Name and ProductType stay fixed.
 */
data class FullTime(
    var IsSelected: Int,
    val Name: String,
    val ProductType: Int,
)
