/*
 * Holds one read-only compensation record, linked to its order through orderId.
 */
package com.jaldalio.clean.bean

data class OrderCompensationBean(
    //赔偿类型
    val compensateType : Int,
    //详细类型
    val compensateTypeDescr : String,
    //赔偿图片
    val compensateImage : String,
    //赔偿金额
    val balance : Double,
    //赔偿时间
    val createTime : String,
    //订单编号
    val orderId : Long,
    val id : Long

)
