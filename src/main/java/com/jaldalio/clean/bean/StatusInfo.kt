package com.jaldalio.clean.bean

/**
 * Every field is non-null; IsCurrentStatus is a plain flag on each entry.
 */
data class StatusInfo(
    val DateStr: String,
    val IsCurrentStatus: Boolean,
    val StatusStr: String
)
