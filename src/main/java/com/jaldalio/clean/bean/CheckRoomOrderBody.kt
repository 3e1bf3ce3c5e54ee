/*
 * Wraps a single read-only Long order id, compared by value.
 */
package com.jaldalio.clean.bean

data class CheckRoomOrderBody(val orderId : Long)
