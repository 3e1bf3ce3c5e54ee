/*
 * Password login body; both fields are var, so callers can change them after construction.
 */
package com.jaldalio.clean.bean

data class LoginPasswordBody(
    var mobile: String,
    var password: String,
)
