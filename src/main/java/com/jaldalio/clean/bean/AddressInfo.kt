/*
 * Holds one address entry that Gson reads from JSON, keyed by the capitalized names in each
 * SerializedName annotation.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Distance arrives as text, while the coordinates are numbers.
 */
data class AddressInfo(@SerializedName("Address") val address: String,
                       @SerializedName("Distance") val distance: String,
                       @SerializedName("Latitude") val latitude: Double,
                       @SerializedName("Longitude") val longitude: Double
)
