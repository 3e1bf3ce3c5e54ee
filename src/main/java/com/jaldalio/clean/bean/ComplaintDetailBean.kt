/*
 * Carries one complaint's detail from JSON: content text and image strings alongside contact,
 * phone and order number.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class ComplaintDetailBean(
    @SerializedName("Contact") val contact: String,
    @SerializedName("Content") val content: String,
    @SerializedName("DateCreatedStr") val dateCreatedStr: String,
    @SerializedName("Id") val id: Int,
    @SerializedName("Images") val images: List<String>,
    @SerializedName("OrderNo") val orderNo: String,
    @SerializedName("Phone") val phone: String
)
