/*
 * Holds an order's ids, time window, house and room, password type, operator details and password.
 */
package com.jaldalio.clean.bean

data class SetLockPasswordBody(
    var orderId: Long,
    var orderNo: String,
    var startTime: String,
    var endTime: String,
    var houseId: Long,
    var roomId: Long,
    var passwordType: Int,
    var oper_name: String,
    var oper_mobile: String,
    var password: String
)
