package com.jaldalio.clean.bean

/**
 * Plain class, not a data class, so equals compares identity; Gender and CleanerType default to 0
 * and nullable fields start null until set.
 */
class NewCleanerBody {
    var Name: String? = null
    var Gender: Int = 0
    var ResidentAddress: String? = null
    var IdCard: String? = null
    var IdCardImageUrl: String? = null
    var HealthCardImageUrl: String? = null
    var WorkingCertImageUrl: String? = null
    var CleanerImageUrl: String? = null
    var Phone: String? = null
    /**
     * Stays null unless assigned; an empty list is a distinct value.
     */
    var Products: ArrayList<Int>? = null
    var CleanerType: Int = 0
}
