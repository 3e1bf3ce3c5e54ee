package com.jaldalio.clean.bean

/**
 * 删除自定义套餐的用户数据类
 */
data class DeleteOrderCleanProjectBody(
    val OrderId :Long,
    var ProjectId : Long
)
