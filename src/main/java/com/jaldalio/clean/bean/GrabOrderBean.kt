/*
 * Describes one order offered for grabbing, with its address, schedule, working hours, distances
 * and user remark; Gson fills every field from JSON, and all of them except id are strings.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Only id is a var, so it can be reassigned after Gson builds the object; orderNo is a separate
 * string field.
 */
data class GrabOrderBean(
    @SerializedName("Address") val address: String,
    @SerializedName("Date") val date: String,
    @SerializedName("Day") val day: String,
    @SerializedName("DistanceToBase") val distanceToBase: String,
    @SerializedName("DistanceToHere") val distanceToHere: String,
    @SerializedName("EstimateEndTime") val estimateEndTime: String,
    @SerializedName("OrderNo") val orderNo: String,
    @SerializedName("Id") var id: Long,
    @SerializedName("ProductTitle") val productTitle: String,
    @SerializedName("StartDate") val startDate: String,
    @SerializedName("StartTime") val startTime: String,
    @SerializedName("UserRemark") val userRemark: String,
    @SerializedName("WorkingHours") val workingHours: String
)
