package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * 清洁模块：清洁项目
 */
data class OrderCleanProjectType(
    val id : Int ,
    @SerializedName("Name") var name : String

)
