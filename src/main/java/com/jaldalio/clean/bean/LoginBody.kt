/*
 * Login request body; appName has a fixed default, so callers pass only mobile and validateCode.
 */
package com.jaldalio.clean.bean

data class LoginBody(
    val mobile: String,
    var validateCode: String,
    val appName: String = "华人宿洁"
)
