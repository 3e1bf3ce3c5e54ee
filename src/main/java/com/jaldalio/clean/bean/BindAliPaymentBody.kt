/*
 * Request body whose single code field Gson writes under the key Code.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class BindAliPaymentBody(
        @SerializedName("Code") val code: String

)
