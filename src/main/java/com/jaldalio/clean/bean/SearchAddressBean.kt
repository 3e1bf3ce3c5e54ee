/*
 * Holds one address search result parsed by Gson, with coordinates as doubles.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

class SearchAddressBean(

        val Adcode: String,
        @SerializedName("Address") val address: String,
        @SerializedName("District") val district: String,
        @SerializedName("Latitude") val latitude: Double,
        val Location: String,
        @SerializedName("Longitude") val longitude: Double,
        @SerializedName("Name") val name: String)
