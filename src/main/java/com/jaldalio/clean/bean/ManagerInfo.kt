package com.jaldalio.clean.bean

/**
 * All three fields are non-null Strings, so an absent value must still arrive as a string.
 */
data class ManagerInfo(
    val FullAddress: String,
    val ImageUrl: String,
    val Name: String
)
