package com.jaldalio.clean.bean

/**
 * Request body that carries only the numeric Id of the store binding to remove.
 */
data class UnBindStoreBody(
    var Id: Long
)
