/*
 * Gson model of a cleaner type.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Unannotated CleanType binds to the key CleanType.
 */
data class CleanerType(
    val CleanType: Int,
    @SerializedName("Id") val id: Int,
    @SerializedName("Name") val name: String
)
