package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * 订单赔偿类型
 */
data class OrderCompensationType(
    val id : Int ,
    @SerializedName("Name") var name : String
)
