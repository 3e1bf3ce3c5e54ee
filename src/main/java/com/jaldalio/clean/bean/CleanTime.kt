package com.jaldalio.clean.bean

/**
 * One time slot; IsReserved marks whether that slot is already taken.
 */
data class CleanTime(
    val Time:String,
    val IsReserved:Boolean
)
