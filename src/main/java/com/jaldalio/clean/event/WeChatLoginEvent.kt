package com.jaldalio.clean.event

/**
 * 微信登陆成功
 */
class WeChatLoginEvent(var Code: String?)
