/*
 * Holds one nullable wxopenid string, null until something assigns it.
 */
package com.jaldalio.clean.bean

class BindWXBean {
    var wxopenid: String?=null
}
