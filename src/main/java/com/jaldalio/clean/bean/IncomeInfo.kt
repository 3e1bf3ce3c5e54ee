/*
 * Holds three income amounts as strings, fixed once built.
 */
package com.jaldalio.clean.bean

data class IncomeInfo(val CompensateAmount: String,
                      val EstimateIncome: String,
                      val TranferIncome: String)
