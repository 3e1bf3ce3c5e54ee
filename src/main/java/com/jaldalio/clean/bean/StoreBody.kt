/*
 * Carries a page index and size, with keyword, province, city and district filters that may be
 * null.
 */
package com.jaldalio.clean.bean

data class StoreBody(
    var pageIndex: Int,
    var pageSize: Int,
    var keyWord: String?,
    var province: String?,
    var city: String?,
    var district: String?
)
