/*
 * Bundles order id, begin time text, fractional hours and cleaner id; only orderId is fixed.
 */
package com.jaldalio.clean.bean

data class ConfirmOrderBody(val orderId: Long, var beginTime: String, var hours: Double, var cleanerId: Long)
