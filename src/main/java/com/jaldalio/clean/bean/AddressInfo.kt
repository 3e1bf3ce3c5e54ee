package com.jaldalio.clean.bean

/**
 * Distance is text rather than a number, so callers display it as given; coordinates are doubles.
 */
data class AddressInfo(val Address: String,
                       val Distance: String,
                       val Latitude: Double,
                       val Longitude: Double
)
