package com.jaldalio.clean.bean

/**
 * Data class holding one message entry; every field is non-null, so every value must be present
 * when an instance is built.
 */
data class MessageBean(
        val Title: String,
        val ImageUrl: String,
        val DateCreatedStr: String,
        val MsgType: Int,
        val MsgCount: Int,
        val LatestMessage: String
)
