package com.jaldalio.clean.bean

/**
 * Both values are required and immutable, and equality compares code and phone together.
 */
data class VerifyPhoneBody(
    val Code: String,
    val Phone: String
)
