/*
 * Carries an order id together with a cleaner's name and mobile number.
 */
package com.jaldalio.clean.bean

/**
 * Only the name and mobile are var, so they can change after construction.
 */
data class SetCleanPasswordBody(
    val orderId: Long,
    var CleanerName: String,
    var CleanerMobile: String
)
