/*
 * Holds a task title, image URL and quantity, read by Gson from capitalized keys.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class MyTask(
        @SerializedName("Title") val title: String,
        @SerializedName("ImageUrl") val imageUrl: String,
        @SerializedName("Quantity") val quantity: Int
)
