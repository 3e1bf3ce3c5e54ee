package com.jaldalio.clean.bean

/**
 * Not a data class, so equality is by reference; both fields may be null.
 */
class AllocationCleanerBody(
        var OrderId: Long?,
        var CleanerId: List<String>?
)
