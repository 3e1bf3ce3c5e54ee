/*
 * Carries three integer counts that Gson fills from the NewOrder, Refund and Report keys.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class DataCount(
    @SerializedName("NewOrder") val newOrder: Int,
    @SerializedName("Refund") val refund: Int,
    @SerializedName("Report") val report: Int
)
