package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Neither constructor sets every field; unset ones keep their defaults of zero or null.
 */
class CommonButtonModel {
    @SerializedName("Id") var id = 0
    @SerializedName("Color") var color = 0
    @SerializedName("Content") var content: String? = null
    @SerializedName("Count") var count = 0
    @SerializedName("Url") var url = 0
    constructor(id: Int, color: Int, content: String?) {
        this.id = id
        this.color = color
        this.content = content
    }

    /**
     * This form leaves color at zero, and url is an Int, not a string.
     */
    constructor(id: Int, content: String?, count: Int, url: Int) {
        this.id = id
        this.content = content
        this.count = count
        this.url = url
    }
}
