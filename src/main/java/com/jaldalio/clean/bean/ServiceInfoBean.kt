/*
 * Holds a cleaner's profile parsed from JSON, mapping capitalized keys to camelCase properties.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * QRCode has no annotation, so its key is its own name. Id is typed as a String here, not an Int.
 */
data class ServiceInfoBean(
    @SerializedName("AvatarUrl") val avatarUrl: String,
    @SerializedName("CleanArea") val cleanArea: String,
    @SerializedName("CleanerTypeses") val cleanerTypeses: List<CleanerType>,
    @SerializedName("Id") val id: String,
    @SerializedName("IdCard") val idCard: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Phone") val phone: String,
    @SerializedName("ResidentAddress") val residentAddress: String,
    val QRCode: String,
    @SerializedName("Sex") val sex: Int
)
