package com.jaldalio.clean.bean

/**
 * All fields are non-null Strings and Ints, so every value must be supplied on construction.
 */
data class CleanerInfo(
    val Address: String,
    val AvatarUrl: String,
    val CleanerStatus: Int,
    val Name: String,
    val QRCode: String,
    val Phone: String
)
