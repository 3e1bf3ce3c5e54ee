/*
 * Pairs a time string with a flag saying whether it is reserved.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class CleanTime(
    @SerializedName("Time") val time:String,
    @SerializedName("IsReserved") val isReserved:Boolean
)
