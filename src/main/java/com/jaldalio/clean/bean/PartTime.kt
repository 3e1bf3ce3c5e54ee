/*
 * Gson maps a named entry with a product type and a mutable integer selection flag.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class PartTime(
    @SerializedName("IsSelected") var isSelected: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("ProductType") val productType: Int
)
