/*
 * Holds one resource record: numeric type codes, a source id and the resource text.
 */
package com.jaldalio.clean.bean

data class OrderResourceBean(
    var id  : Long ,
    var resourceSourceType : Int ,
    var resourceType : Int ,
    var sourceId : Long ,
    var resource : String
)
