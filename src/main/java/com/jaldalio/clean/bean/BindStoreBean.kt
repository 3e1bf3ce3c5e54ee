/*
 * Pairs an id with a store id as mutable strings; no SerializedName keys are set.
 */
package com.jaldalio.clean.bean

data class BindStoreBean(
        var id: String,
        var storeId: String
)
