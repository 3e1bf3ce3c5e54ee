package com.jaldalio.clean.base

import com.google.gson.annotations.SerializedName

/**
 * Response wrapper: code defaults to 0 and message and info stay null until the fields are filled.
 */
open class BaseModel<T>(){
    @SerializedName("Code") var code = 0

    @SerializedName("Message") var message: String? = null

    @SerializedName("Info") var info: T? = null

}
