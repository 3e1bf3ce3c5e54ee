package com.jaldalio.clean.bean

/**
 * Order detail grouping address, income, order, reservation and user sections, plus the user's
 * free-text remark.
 */
data class OrderDetailBean(
    val AddressInfo: AddressInfo,
    val IncomeInfo: IncomeInfo,
    val OrderInfo: OrderInfo,
    val ReservationInfo: ReservationInfo,
    val UserInfo: UserInfo,
    val UserRemark: String
)
