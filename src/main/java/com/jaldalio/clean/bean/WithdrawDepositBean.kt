package com.jaldalio.clean.bean

/**
 * Balance is a Float, so decimal amounts carry binary rounding error.
 */
data class WithdrawDepositBean(
        val Balance :Float,
        val NotifyConentn: String,
        val AvailableWithdrawType: Int,
        val Phone: String
)
