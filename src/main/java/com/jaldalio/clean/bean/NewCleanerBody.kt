/*
 * Collects a new cleaner's details in mutable, defaulted fields that Gson writes under capitalized
 * keys; strings and the product list start as null until set.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

class NewCleanerBody {
    @SerializedName("Name") var name: String? = null
    /**
     * Int fields default to 0 rather than null, so Gson's default settings always write them,
     * while unset null fields are left out.
     */
    @SerializedName("Gender") var gender: Int = 0
    @SerializedName("ResidentAddress") var residentAddress: String? = null
    @SerializedName("IdCard") var idCard: String? = null
    @SerializedName("IdCardImageUrl") var idCardImageUrl: String? = null
    @SerializedName("HealthCardImageUrl") var healthCardImageUrl: String? = null
    @SerializedName("WorkingCertImageUrl") var workingCertImageUrl: String? = null
    @SerializedName("CleanerImageUrl") var cleanerImageUrl: String? = null
    @SerializedName("Phone") var phone: String? = null
    @SerializedName("Products") var products: ArrayList<Int>? = null
    @SerializedName("CleanerType") var cleanerType: Int = 0
}
