package com.jaldalio.clean.bean

/**
 * 放弃订单请求参数
 */
class AbandonOrderBody(
    var Force:Boolean,
    var orderId:Long,
    var CleanerId:String
)
