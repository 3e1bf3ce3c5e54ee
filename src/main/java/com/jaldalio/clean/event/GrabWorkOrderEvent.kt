/*
 * Holds an order number and an integer status, serialized as "OrderNo" and "Status".
 */
package com.jaldalio.clean.event

import com.google.gson.annotations.SerializedName

class GrabWorkOrderEvent(@SerializedName("OrderNo") var orderNo: String, @SerializedName("Status") var status: Int)
