/*
 * Formats today, a date some days back, or a given Date as yyyy-MM-dd strings.
 */
package com.jaldalio.clean.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates as the statistics requests and date fields take them: yyyy-MM-dd.
 */
object DateUtils {
    /**
     * SimpleDateFormat is not thread-safe, so a new one per call keeps callers on different
     * threads from sharing one. Locale.CHINA fixes digits and separators. getPastDate passes in a
     * Calendar moved back with add, which rolls over month and year ends; 0 days gives today.
     */
    private fun format(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)

    fun getCurrentDate(): String = format(Date())

    /** The date the given number of days before today. */
    fun getPastDate(days: Int): String =
        format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.time)

    fun getTime(date: Date): String = format(date)
}
