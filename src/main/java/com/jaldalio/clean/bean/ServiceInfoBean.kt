package com.jaldalio.clean.bean

/**
 * Cleaner profile; Id is a String here, while order ids elsewhere are numeric.
 */
data class ServiceInfoBean(
    val AvatarUrl: String,
    val CleanArea: String,
    val CleanerTypeses: List<CleanerType>,
    val Id: String,
    val IdCard: String,
    val Name: String,
    val Phone: String,
    val ResidentAddress: String,
    val QRCode: String,
    val Sex: Int
)
