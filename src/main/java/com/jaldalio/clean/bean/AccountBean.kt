/*
 * Holds an account profile parsed by Gson, with each property mapped from a PascalCase JSON key
 * through SerializedName.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * All seven properties are read-only, so changing one means calling copy with the new value.
 */
data class AccountBean(
    @SerializedName("Account") val account: String,
    @SerializedName("CodeName") val codeName: String,
    @SerializedName("Email") val email: String,
    @SerializedName("IdCard") val idCard: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Phone") val phone: String,
    @SerializedName("ResidentAddress") val residentAddress: String
)
