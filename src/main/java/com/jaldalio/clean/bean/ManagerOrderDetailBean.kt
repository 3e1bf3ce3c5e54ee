/*
 * Holds a manager's order detail as Gson parses it, combining order, product, cleaner list, status
 * list and picture strings. Pictures is matched by its Kotlin name.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class ManagerOrderDetailBean(
    @SerializedName("CleanerInfo") val cleanerInfo: List<CleanerInfo>,
    @SerializedName("OrderInfo") val orderInfo: OrderInfo,
    val Pictures: List<String>,
    @SerializedName("ProductInfo") val productInfo: ProductInfo,
    @SerializedName("StatusInfo") val statusInfo: List<StatusInfo>
)
