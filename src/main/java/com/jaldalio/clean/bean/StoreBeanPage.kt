/*
 * Pairs a list of StoreBean items with an integer TotalCount.
 */
package com.jaldalio.clean.bean

data class StoreBeanPage(
    var TotalCount: Int,
    var Data: List<StoreBean>
)
