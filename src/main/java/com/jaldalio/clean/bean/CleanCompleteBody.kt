package com.jaldalio.clean.bean

/**
 * Completion report for a cleaner: image list plus a single video string.
 */
data class CleanCompleteBody(
    val CleanerId : String,
    val Images : MutableList<String>,
    val Video : String)
