package com.jaldalio.clean.base

/**
 * Response wrapper: Code defaults to 0 and Message and Info stay null until the fields are filled.
 */
open class BaseModel<T>(){
    var Code = 0

    var Message: String? = null

    var Info: T? = null

}
