/*
 * Gson-mapped pair of a cleaner id and a resident location string.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

class ChangeAddressBody(@SerializedName("CleanerId") var cleanerId:String, @SerializedName("ResidentLocation") var residentLocation: String)
