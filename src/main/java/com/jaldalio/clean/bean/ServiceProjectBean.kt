package com.jaldalio.clean.bean

/**
 * CleanerType is a var, so it can be reassigned after construction.
 */
data class ServiceProjectBean(
        val FullTime: List<FullTime>,
        val PartTime: List<PartTime>,
        var CleanerType: Int
)
