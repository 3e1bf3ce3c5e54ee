/*
 * Pairs a resource type code with its resource text.
 */
package com.jaldalio.clean.bean

data class OrderResourceDto(
    var ResourceType : Int ,
    var Resource : String
)
