/*
 * Gson-mapped cleaner type code plus a mutable list of product type codes.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

class ChangeServiceProjectBody(@SerializedName("CleanerType") var cleanerType: Int, var ProductTypes: MutableList<Int>)
