/*
 * Holds a store's id, name and address as mutable strings.
 */
package com.jaldalio.clean.bean

data class StoreBean(
    var id: String,
    var name: String,
    var address: String
)
