package com.jaldalio.clean.bean

/**
 * 修改手机请求类
 */
data class ModifyPhoneBody (
    val Code: String,
    val Phone: String,
    val OldCode: String
)
