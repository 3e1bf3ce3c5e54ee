package com.jaldalio.clean.event

/**
 * 退出登录回调
 */
class ExitLoginEvent
