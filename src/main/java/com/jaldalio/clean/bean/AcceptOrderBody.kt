package com.jaldalio.clean.bean

/**
 * 接受订单请求参数
 */
class AcceptOrderBody(
    var Force:Boolean,
    var OrderId:Long,
    var CleanerId:String
)
