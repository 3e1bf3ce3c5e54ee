/*
 * A named entry with an Int product type and a mutable Int isSelected flag.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class FullTime(
    @SerializedName("IsSelected") var isSelected: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("ProductType") val productType: Int,
)
