/*
 * A manager's name, image URL and full address, each mapped by Gson from a capitalized JSON key.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class ManagerInfo(
    @SerializedName("FullAddress") val fullAddress: String,
    @SerializedName("ImageUrl") val imageUrl: String,
    @SerializedName("Name") val name: String
)
