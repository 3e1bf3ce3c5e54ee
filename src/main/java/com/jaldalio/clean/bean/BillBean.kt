package com.jaldalio.clean.bean

/**
 * BillType is the numeric code and BillTypeStr its display text; Amount stays a string.
 */
data class BillBean(val Amount: String,
                    val BillType: Int,
                    val BillTypeStr: String,
                    val DateCreatedStr: String,
                    val Id: Int,
                    val SizeInfo: String
)
