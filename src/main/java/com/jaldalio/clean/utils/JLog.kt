/*
 * Writes messages at error level under the single "JLog" tag, so they can be filtered together.
 */
package com.jaldalio.clean.utils

import android.util.Log

/**
 * Debug log.
 */
object JLog {
    private const val TAG = "JLog"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
