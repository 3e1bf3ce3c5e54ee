/*
 * Gathers feedback fields, all nullable and mutable, so callers can set only some before Gson
 * serializes them by their JSON keys.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

class FeedbackBody {
    @SerializedName("CleanerId") var cleanerId: String? = null
    @SerializedName("Content") var content: String? = null
    @SerializedName("Contact") var contact: String? = null
    @SerializedName("Phone") var phone: String? = null
    @SerializedName("Images") var images: List<String>? = null
}
