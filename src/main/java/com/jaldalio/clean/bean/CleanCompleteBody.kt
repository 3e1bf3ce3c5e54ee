/*
 * Gson-mapped completion payload of a cleaner id, a mutable list of image strings and one video
 * string.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class CleanCompleteBody(
    @SerializedName("CleanerId") val cleanerId : String,
    @SerializedName("Images") val images : MutableList<String>,
    val Video : String)
