/*
 * Describes one ranking entry as Gson parses it from JSON.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Rating is a String, while OrderCount is an Int.
 */
data class CleanerRankingBean(
    @SerializedName("ImageUrl") val imageUrl: String,
    @SerializedName("Name") val name: String,
    @SerializedName("OrderCount") val orderCount: Int,
    @SerializedName("Rating") val rating: String
)
