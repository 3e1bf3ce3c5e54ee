package com.jaldalio.clean.bean

/**
 * Related records arrive as lists, so an order may carry several cleaners, pictures or status
 * entries, or none.
 */
data class ManagerOrderDetailBean(
    val CleanerInfo: List<CleanerInfo>,
    val OrderInfo: OrderInfo,
    val Pictures: List<String>,
    val ProductInfo: ProductInfo,
    val StatusInfo: List<StatusInfo>
)
