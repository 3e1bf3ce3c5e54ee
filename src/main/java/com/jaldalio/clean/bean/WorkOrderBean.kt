package com.jaldalio.clean.bean

/**
 * Every field is non-null, and dates, times, money and distance are all kept as display strings,
 * so any arithmetic or sorting means parsing them first.
 */
data class WorkOrderBean (
    val Address: String,//服务地址
    val AnticipatedIncome: String,//预计收入
    val DateAccepntedStr: String,//接单日期
    val DateArriveIn: String,
    val DateCancelledStr: String,//取消日期
    val DateCompleteStr: String,//完成日期
    val Distance: String,//距离
    val EstimateEndTime: String,//预计结束时间
    val Income: String,//收入
    val OrderNo: String,//订单号
    val ProductName: String,//服务名称
    val ProductType: Int,//产品类型
    val SizeInfo: String,//订单信息
    val StartTimeStr: String,//开始时间
    val Status: Int,//状态
    val SubStatus: Int,
    val Id: Int,//工单id
    val TaskType: Int,
    val WorkingHour: String,
    val IsTransferOrder: Int//待转移
)
