package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null, so a payload missing one breaks the non-null contract; the PascalCase JSON names
 * must match the incoming keys.
 */
data class CommentBean(
    @SerializedName("Avatar") val avatar: String,
    @SerializedName("CommentImages") val commentImages: List<String>,
    @SerializedName("CommentTypes") val commentTypes: List<Int>,
    @SerializedName("Content") val content: String,
    val DateCreated: String,
    @SerializedName("DateCreatedStr") val dateCreatedStr: String,
    @SerializedName("Id") val id: Int,
    @SerializedName("IsAnonymous") val isAnonymous: Boolean,
    @SerializedName("NickName") val nickName: String,
    @SerializedName("StarCount") val starCount: Float,
    @SerializedName("UserId") val userId: String,
    @SerializedName("ProductInfo") val productInfo: String
)
