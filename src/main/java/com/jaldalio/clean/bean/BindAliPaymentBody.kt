package com.jaldalio.clean.bean

/**
 * Carries a single Code value; data class gives value equality and copy.
 */
data class BindAliPaymentBody(
        val Code: String

)
