package com.jaldalio.clean.bean

/**
 * 清洁模块：清洁项目
 */
data class OrderCleanProjectType(
    val id : Int ,
    var Name : String

)
