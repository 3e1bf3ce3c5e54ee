package com.jaldalio.clean.bean

/**
 * Not a data class, so equals and toString fall back to identity and the default representation.
 */
class SettingCleanerStatusBody(
    var ManagerId: String,
    var CleanerStatus: Int,
)
