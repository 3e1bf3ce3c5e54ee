/*
 * Request body whose Gson keys are capitalized: "Code" and "Phone".
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class VerifyPhoneBody(
    @SerializedName("Code") val code: String,
    @SerializedName("Phone") val phone: String
)
