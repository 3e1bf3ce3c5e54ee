/*
 * User profile read from JSON. Gson maps ImageUrl, Name and Phone onto read-only properties.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("ImageUrl") val imageUrl: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Phone") val phone: String
)
