/*
 * Manager income figures read by Gson; a plain class, so no generated equals or copy;
 * pendingIncome and netIncome are Float, completeOrder and income are String.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

class ManagerIncomeStatisticsBean(
    @SerializedName("CompleteOrder") val completeOrder: String,
    @SerializedName("DailyOrderStatistics") val dailyOrderStatistics: List<DailyOrderStatistics>,
    @SerializedName("PendingIncome") val pendingIncome: Float,
    @SerializedName("NetIncome") val netIncome: Float,
    @SerializedName("Income") val income: String
)
