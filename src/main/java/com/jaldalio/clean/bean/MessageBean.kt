/*
 * Holds one message-list entry as Gson maps it; each property reads a capitalized JSON key such as
 * MsgCount, not its own camelCase name.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class MessageBean(
        @SerializedName("Title") val title: String,
        @SerializedName("ImageUrl") val imageUrl: String,
        @SerializedName("DateCreatedStr") val dateCreatedStr: String,
        @SerializedName("MsgType") val msgType: Int,
        @SerializedName("MsgCount") val msgCount: Int,
        @SerializedName("LatestMessage") val latestMessage: String
)
