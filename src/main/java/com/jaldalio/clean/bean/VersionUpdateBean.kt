/*
 * Immutable record that Gson fills from the capitalized JSON keys Title, ImageUrl and
 * NavigationUrl.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class VersionUpdateBean(@SerializedName("Title") val title:String,
                             @SerializedName("ImageUrl") val imageUrl:String,
                             @SerializedName("NavigationUrl") val navigationUrl:String)
