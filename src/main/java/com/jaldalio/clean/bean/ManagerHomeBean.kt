/*
 * Groups the manager home data that Gson reads from the Banner, DataCount and ManagerInfo JSON
 * keys.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class ManagerHomeBean(
    @SerializedName("Banner") val banner: List<Banner>,
    @SerializedName("DataCount") val dataCount: DataCount,
    @SerializedName("ManagerInfo") val managerInfo: ManagerInfo
)
