package com.jaldalio.clean.bean

data class ScheduleBean(
    val ChineseDate: String,
    val CleanTimes: List<CleanTime>,
    val Date: String,
    val Day: String,
    val FullDate: String,
    var isCheck:Boolean = false
)
