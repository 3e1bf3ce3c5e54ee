/*
 * Gson maps this to the keys Amount, Code and ReciveAccountType, the last taken from the property
 * name.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class WithdrawDepositBody(
        @SerializedName("Amount") val amount: String,
        @SerializedName("Code") val code: String,
        val ReciveAccountType: Int
)
