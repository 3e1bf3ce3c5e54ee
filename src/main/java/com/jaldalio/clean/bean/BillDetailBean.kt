package com.jaldalio.clean.bean

/**
 * Every field is a non-null String, including amounts and dates, so values are shown as formatted
 * text. Under Kotlin's types none may be null; a JSON mapper that bypasses constructors can still
 * leave nulls.
 */
data class BillDetailBean(val Address: String,
                          val Amount: String,
                          val ArrivedDateStr: String,
                          val BillTypeStr: String,
                          val Bounty: String,
                          val CleanProductRemark: String,
                          val DateCreatedStr: String,
                          val OrderNo: String,
                          val PayAccount: String,
                          val Reason: String,
                          val SizeInfo: String,
                          val Status: String,
                          val Total: String
)
