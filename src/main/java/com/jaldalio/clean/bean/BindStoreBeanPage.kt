/*
 * Pairs a mutable list of BindStoreBean items with a total count.
 */
package com.jaldalio.clean.bean

data class BindStoreBeanPage(
    var totalCount: Int,
    var data: MutableList<BindStoreBean>
)
