/*
 * Gson reads and writes these two fields under the keys ManagerId and CleanerStatus.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

class SettingCleanerStatusBody(
    @SerializedName("ManagerId") var managerId: String,
    @SerializedName("CleanerStatus") var cleanerStatus: Int,
)
