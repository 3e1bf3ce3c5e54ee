package com.jaldalio.clean.bean

/**
 * ServiceCategories is a list while Districts is one String; equality compares all fields, list
 * contents included.
 */
data class CleanerInfoBean(
    val CleanerType: String,
    val Districts: String,
    val IdCard: String,
    val ImageUrl: String,
    val Phone: String,
    val Sex: Int,
    val Status: Int,
    val RealName: String,
    val ResidentLocation: String,
    val ServiceCategories: List<String>
)
