/*
 * A generic envelope whose fields start as false and null until a response fills them.
 */
package com.jaldalio.clean.base

/**
 * Response wrapper of the api/v1.0 paths: result tells success, msg the message, data the payload.
 */
open class BaseModelV2<T> {
    var result = false

    var msg: String? = null

    var data: T? = null
}
