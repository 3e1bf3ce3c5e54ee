package com.jaldalio.clean.bean

/**
 * Every field is a mutable string and none can be null, including FileId.
 */
data class UploadImageBean(
    var FileId: String,
    var FileName: String,
    var FilePath: String
)
