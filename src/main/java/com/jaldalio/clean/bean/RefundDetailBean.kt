package com.jaldalio.clean.bean

/**
 * Pairs an order with its refund; neither part may be null.
 */
data class RefundDetailBean(
    val OrderInfo: OrderInfo,
    val RefundInfo: RefundInfo
)
