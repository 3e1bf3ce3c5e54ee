/*
 * Describes an uploaded file. FileName has no annotation, so Gson uses the property name FileName
 * itself as its key.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

data class UploadImageBean(
    @SerializedName("FileId") var fileId: String,
    var FileName: String,
    @SerializedName("FilePath") var filePath: String
)
