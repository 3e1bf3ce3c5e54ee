/*
 * Wraps a single read-only order id in a one-field data class.
 */
package com.jaldalio.clean.bean

data class StartOrderBody(
    val orderId: Long
)
