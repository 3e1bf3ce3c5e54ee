package com.jaldalio.clean.bean

/**
 * Request body pairing a member with a store; capitalized names match keys.
 */
data class BindStoreBody(
    var MemberId : Long,
    var StoreId : Long
)
