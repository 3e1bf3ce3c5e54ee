/*
 * Holds one schedule day parsed by Gson, with its list of clean times.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * isCheck is mutable and starts false, so it can track selection after parsing.
 */
data class ScheduleBean(
    val ChineseDate: String,
    @SerializedName("CleanTimes") val cleanTimes: List<CleanTime>,
    @SerializedName("Date") val date: String,
    @SerializedName("Day") val day: String,
    val FullDate: String,
    var isCheck:Boolean = false
)
