package com.jaldalio.clean.bean

/**
 * Every field is non-null, so a payload missing one breaks the non-null contract; PascalCase names
 * must match the incoming keys.
 */
data class CommentBean(
    val Avatar: String,
    val CommentImages: List<String>,
    val CommentTypes: List<Int>,
    val Content: String,
    val DateCreated: String,
    val DateCreatedStr: String,
    val Id: Int,
    val IsAnonymous: Boolean,
    val NickName: String,
    val StarCount: Float,
    val UserId: String,
    val ProductInfo: String
)
