/*
 * Immutable balance record for Gson; NotifyConentn has no annotation, so its JSON key is that
 * exact name.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class WithdrawDepositBean(
        @SerializedName("Balance") val balance :Float,
        val NotifyConentn: String,
        @SerializedName("AvailableWithdrawType") val availableWithdrawType: Int,
        @SerializedName("Phone") val phone: String
)
