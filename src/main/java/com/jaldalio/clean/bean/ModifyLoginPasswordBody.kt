package com.jaldalio.clean.bean

/**
 * 修改或重置登陆密码
 */
data class ModifyLoginPasswordBody(
        val validateCode: String,
        val password: String,
        var memberId: String,
        var purposeType: Int,
        var isModify: Boolean
)
