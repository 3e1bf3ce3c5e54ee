package com.jaldalio.clean.bean

/**
 * Every profile field is a non-null string, so absent values need a non-null default.
 */
data class UserInfo(
    val ImageUrl: String,
    val Name: String,
    val Phone: String
)
