/*
 * Request body carrying a single Id, which Gson serializes under the key Id.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class UnBindStoreBody(
    @SerializedName("Id") var id: Long
)
