package com.jaldalio.clean.bean

/**
 * Order row as returned by a search; field names keep their capitalised form, so they must match
 * the incoming keys exactly for property-based mapping.
 */
data class SearchOrderBean(
    val Address: String,
    val AddressId: Int,
    val Charge: String,
    val CleanTypeString: String,
    val Duration: String,
    val Id: Int,
    val Income: String,
    val Name: String,
    val UserName: String,
    val Phone: String,
    val UserPhone: String,
    val OrderCountString: String,
    val OrderNo: String,
    val ProductType: Int,
    val SizeTypeString: String,
    val StartTime: String,
    val SizeInfo: String,
    val StartTimeStr: String,
    val ProductName: String,
    val Status: Int,
    val SubStatus: Int
)
