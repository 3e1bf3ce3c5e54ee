/*
 * Gson-mapped cleaner record with image and avatar URLs, name, phone, status and type codes,
 * waiting order count and two id strings.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * isCheck is the only var and has no SerializedName, so it can change after parsing while every
 * other field stays fixed.
 */
data class CleanerBean(
    @SerializedName("ImageUrl") val imageUrl:String,
    @SerializedName("AvatarUrl") val avatarUrl:String,
    @SerializedName("Name") val name:String,
    @SerializedName("Phone") val phone:String,
    @SerializedName("Status") val status:Int,
    @SerializedName("CleanerType") val cleanerType:Int,
    @SerializedName("WaitingOrders") val waitingOrders:Int,
    var isCheck:Boolean,
    @SerializedName("Id") val id:String,
    @SerializedName("CleanerId") val cleanerId:String
)
