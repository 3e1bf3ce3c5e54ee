/*
 * Gson fills this read-only status entry from the DateStr, IsCurrentStatus and StatusStr keys.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class StatusInfo(
    @SerializedName("DateStr") val dateStr: String,
    @SerializedName("IsCurrentStatus") val isCurrentStatus: Boolean,
    @SerializedName("StatusStr") val statusStr: String
)
