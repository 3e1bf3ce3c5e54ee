/*
 * Immutable order record that Gson reads mostly from the capitalized JSON keys named in
 * SerializedName.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Lantitude and Logitude have no annotation, so Gson matches them only by those exact spellings.
 */
data class WaitingOrders(
        @SerializedName("ProductName") val productName:String,
        @SerializedName("WorkingHour") val workingHour: String,
        @SerializedName("StartTime") val startTime: String,
        @SerializedName("Address") val address: String,
        val Lantitude: Double,
        val Logitude: Double,
        @SerializedName("Distance") val distance: String,
        @SerializedName("OrderNo") val orderNo: String,
        @SerializedName("Id") val id :Long
)
