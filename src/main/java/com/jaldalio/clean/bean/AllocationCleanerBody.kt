/*
 * Request body that pairs one order id with a list of cleaner ids.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

class AllocationCleanerBody(
        @SerializedName("OrderId") var orderId: Long?,
        @SerializedName("CleanerId") var cleanerId: List<String>?
)
