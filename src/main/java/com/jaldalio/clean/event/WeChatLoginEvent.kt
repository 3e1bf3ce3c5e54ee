package com.jaldalio.clean.event

import com.google.gson.annotations.SerializedName

/**
 * 微信登陆成功
 */
class WeChatLoginEvent(@SerializedName("Code") var code: String?)
