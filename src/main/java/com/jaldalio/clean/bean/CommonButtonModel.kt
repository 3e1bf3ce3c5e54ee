package com.jaldalio.clean.bean

/**
 * Neither constructor sets every field; unset ones keep their defaults of zero or null.
 */
class CommonButtonModel {
    var Id = 0
    var Color = 0
    var Content: String? = null
    var Count = 0
    var Url = 0
    constructor(id: Int, color: Int, content: String?) {
        Id = id
        Color = color
        Content = content
    }

    /**
     * This form leaves Color at zero, and Url is an Int, not a string.
     */
    constructor(id: Int, content: String?, count: Int, url: Int) {
        Id = id
        Content = content
        Count = count
        Url = url
    }
}
