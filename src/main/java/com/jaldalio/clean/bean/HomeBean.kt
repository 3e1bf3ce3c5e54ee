package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * JSON names start with a capital letter, as they are. Every list is a MutableList, so callers
 * can change a shared HomeBean's contents.
 */
data class HomeBean(@SerializedName("Banner") val banner: MutableList<Banner>,
                    @SerializedName("AlertMessage") val alertMessage: MutableList<String>,
                    @SerializedName("MyTask") val myTask: MutableList<MyTask>,
                    @SerializedName("MyCalender") val myCalender: MutableList<MyCalender>,
                    @SerializedName("VersionUpdate") val versionUpdate: MutableList<VersionUpdateBean>,
                    @SerializedName("WaitingOrders") val waitingOrders: MutableList<WaitingOrders>)
