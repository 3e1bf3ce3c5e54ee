package com.jaldalio.clean.bean

/**
 * One message entry; DateCreatedStr sits beside DateCreated, and MsgType selects which fields
 * apply.
 */
data class ChildMessageBean(
    val CleanerId : String,
    val DataReference : String,
    val DateCreated : String,
    val DateCreatedStr : String,
    val Id : Int,
    val MsgContent : String,
    val MsgType : Int,
    val UserBaseIndex : Int,
    val Amount : String,
    val ImageUrl : String,
    val Title : String
)
