package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Three Int counters: NewOrder, Refund and Report, each non-nullable, so a missing field cannot
 * read as null.
 */
data class DataCount(
    val NewOrder: Int,
    @SerializedName("Refund") val refund: Int,
    val Report: Int
)
