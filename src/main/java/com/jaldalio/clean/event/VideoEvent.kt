package com.jaldalio.clean.event

/**
 * 视频
 */
class VideoEvent(var Path: String?, var Url: String?)
