package com.jaldalio.clean.bean

/**
 * Account details as plain strings, all non-null; the ID card and phone values are personal data.
 */
data class AccountBean(
    val Account: String,
    val CodeName: String,
    val Email: String,
    val IdCard: String,
    val Name: String,
    val Phone: String,
    val ResidentAddress: String
)
