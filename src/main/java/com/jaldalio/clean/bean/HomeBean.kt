package com.jaldalio.clean.bean

/**
 * Property names start with a capital letter, as they are. Every list is a MutableList, so callers
 * can change a shared HomeBean's contents.
 */
data class HomeBean(val Banner: MutableList<Banner>,
                    val AlertMessage: MutableList<String>,
                    val MyTask: MutableList<MyTask>,
                    val MyCalender: MutableList<MyCalender>,
                    val VersionUpdate: MutableList<VersionUpdateBean>,
                    val WaitingOrders: MutableList<WaitingOrders>)
