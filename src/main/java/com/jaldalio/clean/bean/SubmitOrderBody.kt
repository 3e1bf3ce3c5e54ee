/*
 * Wraps a single read-only order id, the same shape as StartOrderBody.
 */
package com.jaldalio.clean.bean

data class SubmitOrderBody(
    val orderId: Long
)
