package com.jaldalio.clean.bean

/**
 * 发送消息验证码实体类
 */
data class MessageCodeBody (
    val  mobile: String,
    var purposeType: Int,
    var  appName: String = "华人宿洁"
)
