package com.jaldalio.clean.bean

data class RefundInfo(
        val DateCreated: String,
        val DateCreatedStr: String,
        val Images: List<String>,
        val RealCharge: Float,
        val RealChargeStr: String,
        val ApplyChargeStr: String,
        val Reason: String,
        val RefundCharge: String,
        val RefundChargeStr: String,
        val Remark: String,
        val ManagerRemark:String,
        val Id: Int
)
