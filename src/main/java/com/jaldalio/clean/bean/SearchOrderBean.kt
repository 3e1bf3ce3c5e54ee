/*
 * Holds one order record parsed from JSON with Gson, where each @SerializedName maps a capitalized
 * JSON key onto a camelCase property. Fields without the annotation keep Gson's default field
 * naming, so their Kotlin names must match the JSON keys exactly.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Renaming AddressId, Charge, CleanTypeString, OrderCountString or SizeTypeString changes the JSON
 * key they read. Status and SubStatus arrive as plain integers, and no meaning is attached to them
 * here.
 */
data class SearchOrderBean(
    @SerializedName("Address") val address: String,
    val AddressId: Int,
    val Charge: String,
    val CleanTypeString: String,
    @SerializedName("Duration") val duration: String,
    @SerializedName("Id") val id: Int,
    @SerializedName("Income") val income: String,
    @SerializedName("Name") val name: String,
    @SerializedName("UserName") val userName: String,
    @SerializedName("Phone") val phone: String,
    @SerializedName("UserPhone") val userPhone: String,
    val OrderCountString: String,
    @SerializedName("OrderNo") val orderNo: String,
    @SerializedName("ProductType") val productType: Int,
    val SizeTypeString: String,
    @SerializedName("StartTime") val startTime: String,
    @SerializedName("SizeInfo") val sizeInfo: String,
    @SerializedName("StartTimeStr") val startTimeStr: String,
    @SerializedName("ProductName") val productName: String,
    @SerializedName("Status") val status: Int,
    @SerializedName("SubStatus") val subStatus: Int
)
