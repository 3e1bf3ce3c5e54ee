package com.jaldalio.clean.event

import com.google.gson.annotations.SerializedName

/**
 * 视频
 */
class VideoEvent(@SerializedName("Path") var path: String?, @SerializedName("Url") var url: String?)
