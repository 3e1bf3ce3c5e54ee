package com.jaldalio.clean.bean

/**
 * Calendar entry; Day and Date are strings, and NumberOfOrders holds a count.
 */
data class MyCalender(
    val Day: String,
    val Date: String,
    val NumberOfOrders: Int
)
