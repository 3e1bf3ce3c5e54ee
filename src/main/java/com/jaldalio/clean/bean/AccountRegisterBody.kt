/*
 * Carries registration fields as a Gson request body; only RealName and Sex get explicit
 * capitalized keys, the rest keep Gson's default naming.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class AccountRegisterBody(
    var nickName: String,
    @SerializedName("RealName") var realName: String,
    @SerializedName("Sex") var sex: String,
    var mobile: String,
    var mailAddress: String,
    var avatar: String,
    var ownerCity: String,
    var appOpenId: String,
    var publicOpenId: String,
    var unionId: String,
    var inviteCode: String,
    var validateCode: String
)
