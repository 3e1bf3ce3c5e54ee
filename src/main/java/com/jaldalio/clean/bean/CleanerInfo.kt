/*
 * Carries a cleaner's profile as Gson parses it from JSON.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * QRCode has no SerializedName, so it binds to the JSON key of that exact name.
 */
data class CleanerInfo(
    @SerializedName("Address") val address: String,
    @SerializedName("AvatarUrl") val avatarUrl: String,
    @SerializedName("CleanerStatus") val cleanerStatus: Int,
    @SerializedName("Name") val name: String,
    val QRCode: String,
    @SerializedName("Phone") val phone: String
)
