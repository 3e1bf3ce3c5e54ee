/*
 * Pairs a mobile number with its validation code; no SerializedName keys are set.
 */
package com.jaldalio.clean.bean

data class BindPhoneBody(
        var mobile: String,
        var validateCode: String
)
