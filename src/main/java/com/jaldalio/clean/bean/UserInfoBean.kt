/*
 * Holds one user's profile, account and invite fields as a mutable data class, so equals, hashCode
 * and copy cover every field.
 */
package com.jaldalio.clean.bean

/**
 * No parameter is nullable or has a default, so callers must supply all 28 values; times stay
 * plain strings.
 */
data class UserInfoBean(
    var memberId: String,
    var userGuid: String,
    var realName: String,
    var nickName: String,
    var mobile: String,
    var sex: String,
    var cleanerStatus:Int,
    var role:Int,
    var mailAddress:String,
    var avatar:String,
    var ownerCity:String,
    var isAuthen:Boolean,
    var balance:Double,
    var rewardPoints:Double,
    var inviteId:String,
    var inviteName:String,
    var inviteMobile:String,
    var appOpenId:String,
    var publicOpenId:String,
    var unionId:String,
    var lastLoginTime:String,
    var sharedCode:String,
    var inviteCode:String,
    var createTime:String,
    var teamId:String,
    var profitValue:Double,
    var isSetPayPW:Boolean,
    var isLockProfitValue:Boolean,
)
