/*
 * Holds a cleaner's personal and service details, each bound by Gson to the key in its
 * SerializedName.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * ServiceCategories expects a JSON array of strings, while Districts is a single string.
 */
data class CleanerInfoBean(
    @SerializedName("CleanerType") val cleanerType: String,
    @SerializedName("Districts") val districts: String,
    @SerializedName("IdCard") val idCard: String,
    @SerializedName("ImageUrl") val imageUrl: String,
    @SerializedName("Phone") val phone: String,
    @SerializedName("Sex") val sex: Int,
    @SerializedName("Status") val status: Int,
    @SerializedName("RealName") val realName: String,
    @SerializedName("ResidentLocation") val residentLocation: String,
    @SerializedName("ServiceCategories") val serviceCategories: List<String>
)
