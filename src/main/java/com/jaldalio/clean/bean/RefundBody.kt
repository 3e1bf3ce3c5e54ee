package com.jaldalio.clean.bean

/**
 * Plain class, not data: no generated equals or copy. Every property stays mutable.
 */
class RefundBody constructor(
    var OrderId: Long,
    var IsAgree: Int,
    var ManagerId: String?,
    var Reason: String?,
    var Amount: String?,
    var RefundId: Int
    )
