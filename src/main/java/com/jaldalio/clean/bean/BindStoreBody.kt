/*
 * Gson-mapped pair of a member id and a store id, both Long.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class BindStoreBody(
    @SerializedName("MemberId") var memberId : Long,
    var StoreId : Long
)
