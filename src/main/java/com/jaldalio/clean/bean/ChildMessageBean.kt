/*
 * Read-only Gson-mapped record of one message: cleaner id, data reference, creation date text, id,
 * content, type code, user index, amount, image URL and title.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * DateCreated has no SerializedName, so Gson's default naming matches it by its own property name,
 * apart from DateCreatedStr.
 */
data class ChildMessageBean(
    @SerializedName("CleanerId") val cleanerId : String,
    @SerializedName("DataReference") val dataReference : String,
    val DateCreated : String,
    @SerializedName("DateCreatedStr") val dateCreatedStr : String,
    @SerializedName("Id") val id : Int,
    @SerializedName("MsgContent") val msgContent : String,
    @SerializedName("MsgType") val msgType : Int,
    @SerializedName("UserBaseIndex") val userBaseIndex : Int,
    @SerializedName("Amount") val amount : String,
    @SerializedName("ImageUrl") val imageUrl : String,
    @SerializedName("Title") val title : String
)
