package com.jaldalio.clean.bean

/**
 * Every field is nullable and starts null, so a body can be sent with any subset filled in.
 */
class FeedbackBody {
    var CleanerId: String? = null
    var Content: String? = null
    var Contact: String? = null
    var Phone: String? = null
    var Images: List<String>? = null
}
