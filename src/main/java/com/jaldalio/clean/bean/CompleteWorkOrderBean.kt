/*
 * Pairs an order's info with its house info; both are reassignable.
 */
package com.jaldalio.clean.bean

data class CompleteWorkOrderBean(
    var order: OrderInfoBean,
    var house: HouseInfoBean
)
