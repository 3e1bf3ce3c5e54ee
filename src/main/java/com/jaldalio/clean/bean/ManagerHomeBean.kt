package com.jaldalio.clean.bean

/**
 * Groups banner list, DataCount and ManagerInfo into one home payload; all three are non-null.
 */
data class ManagerHomeBean(
    val Banner: List<Banner>,
    val DataCount: DataCount,
    val ManagerInfo: ManagerInfo
)
