/*
 * Holds one cleaning item of an order; lacking SerializedName, Gson would match keys to the
 * camelCase property names.
 */
package com.jaldalio.clean.bean

data class OrderCleanProjectBean(
        val cleanType: Int,
        val cleanTypeDescr: String,
        val detailImage: String,
        val balance: Double,
        val createTime: String,
        val orderId: Long,
        val id: Long
)
