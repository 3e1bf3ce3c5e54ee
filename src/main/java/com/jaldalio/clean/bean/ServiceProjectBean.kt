/*
 * Groups the FullTime and PartTime lists with a cleaner type code from JSON.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * cleanerType is a var, so it can be reassigned after parsing.
 */
data class ServiceProjectBean(
        @SerializedName("FullTime") val fullTime: List<FullTime>,
        @SerializedName("PartTime") val partTime: List<PartTime>,
        @SerializedName("CleanerType") var cleanerType: Int
)
