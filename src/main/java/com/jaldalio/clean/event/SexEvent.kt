package com.jaldalio.clean.event

/**
 * 性别
 */
class SexEvent(var Sex: String?, var Gender: Int)
