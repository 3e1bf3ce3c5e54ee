package com.jaldalio.clean.bean

/**
 * 切换保洁员
 */
class ChangeCleanerEvent
