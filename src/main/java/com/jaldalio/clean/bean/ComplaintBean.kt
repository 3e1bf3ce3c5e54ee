/*
 * Carries one complaint record read from JSON, each PascalCase key mapped onto a camelCase
 * property.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * isHandle arrives as an Int, not a Boolean.
 */
data class ComplaintBean(
    @SerializedName("Contact") val contact: String,
    @SerializedName("DateCreatedStr") val dateCreatedStr: String,
    @SerializedName("Id") val id: Int,
    @SerializedName("IsHandle") val isHandle: Int,
    @SerializedName("OrderNo") val orderNo: String,
    @SerializedName("Phone") val phone: String
)
