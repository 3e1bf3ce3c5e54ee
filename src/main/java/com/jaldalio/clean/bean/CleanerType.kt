package com.jaldalio.clean.bean

/**
 * CleanType and Id are separate Ints; data-class equality requires both, plus Name, to match.
 */
data class CleanerType(
    val CleanType: Int,
    val Id: Int,
    val Name: String
)
