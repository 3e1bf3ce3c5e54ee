package com.jaldalio.clean.bean

/**
 * Task entry with title, image URL and an integer quantity; fields are read-only.
 */
data class MyTask(
        val Title: String,
        val ImageUrl: String,
        val Quantity: Int
)
