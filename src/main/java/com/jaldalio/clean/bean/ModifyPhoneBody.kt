package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * 修改手机请求类
 */
data class ModifyPhoneBody (
    @SerializedName("Code") val code: String,
    @SerializedName("Phone") val phone: String,
    @SerializedName("OldCode") val oldCode: String
)
