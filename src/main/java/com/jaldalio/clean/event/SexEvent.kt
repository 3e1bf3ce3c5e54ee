package com.jaldalio.clean.event

import com.google.gson.annotations.SerializedName

/**
 * 性别
 */
class SexEvent(@SerializedName("Sex") var sex: String?, @SerializedName("Gender") var gender: Int)
