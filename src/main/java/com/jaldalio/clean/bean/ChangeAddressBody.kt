package com.jaldalio.clean.bean

/**
 * Request body for changing a cleaner's resident location, both values as strings.
 */
class ChangeAddressBody(var CleanerId:String, var ResidentLocation: String)
