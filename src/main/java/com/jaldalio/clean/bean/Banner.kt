/*
 * Gson-mapped banner record with a title, an image URL and a navigation URL.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class Banner(@SerializedName("Title") val title: String,
                  @SerializedName("ImageUrl") val imageUrl: String,
                  @SerializedName("NavigationUrl") val navigationUrl: String
)
