package com.jaldalio.clean.bean

/**
 * Coordinates are Double but Distance is a String; equality compares all nine fields.
 */
data class WaitingOrders(
        val ProductName:String,
        val WorkingHour: String,
        val StartTime: String,
        val Address: String,
        val Lantitude: Double,
        val Logitude: Double,
        val Distance: String,
        val OrderNo: String,
        val Id :Long
)
