package com.jaldalio.clean.bean

/**
 * Amount is a String here, unlike the Float Balance it is drawn from.
 */
data class WithdrawDepositBody(
        val Amount: String,
        val Code: String,
        val ReciveAccountType: Int
)
