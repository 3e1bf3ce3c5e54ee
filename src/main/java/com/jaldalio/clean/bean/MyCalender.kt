/*
 * Holds one calendar day and its order count, mapped by Gson from capitalized keys.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class MyCalender(
    @SerializedName("Day") val day: String,
    @SerializedName("Date") val date: String,
    @SerializedName("NumberOfOrders") val numberOfOrders: Int
)
