package com.jaldalio.clean.bean

/**
 * Cleaner entry; isCheck is the only mutable field, holding local selection state.
 */
data class CleanerBean(
    val ImageUrl:String,
    val AvatarUrl:String,
    val Name:String,
    val Phone:String,
    val Status:Int,
    val CleanerType:Int,
    val WaitingOrders:Int,
    var isCheck:Boolean,
    val Id:String,
    val CleanerId:String
)
