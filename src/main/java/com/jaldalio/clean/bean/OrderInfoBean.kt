/*
 * Holds one order's data as a mutable data class: its times are kept as strings, and its duration
 * and money values as Double. Only the lock password and its end time may be null.
 */
package com.jaldalio.clean.bean

/**
 * As a data class, its equality, hashCode, copy and toString use every constructor property, so
 * changing any var also changes its hash.
 */
data class OrderInfoBean(
    var id: Long ,
    var orderNo :  String ,
    var hostelOrderId :  Long ,
    var sourceType :  Int ,
    var memberId :  Long ,
    var cleanerId :  Long ,
    var estimatedBeginTime :  String ,
    var estimatedEndTime :  String ,
    var actualBeginTime :  String ,
    var actualEndTime :  String ,
    var durationHours :  Double ,
    var orderStatus :  Int ,
    var remark :  String ,
    var marketingPrice :  Double ,
    var sealPrice :  Double ,
    var discountPrice :  Double ,
    var costPrice :  Double ,
    var amount :  Double ,
    var receivableAmount :  Double ,
    var actualAmount :  Double ,
    var address :  String ,
    var contactMobile :  String ,
    var contactName : String  ,
    var houseId : Long  ,
    var lockPassword : String? ,
    var passwordEndTime : String?
)
