/*
 * Callback contract for uploading a video as a single multipart part, receiving a wrapped single
 * UploadImageBean or a nullable failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.UploadImageBean
import okhttp3.MultipartBody

interface UploadVideoView {
    fun showLoading()
    fun hideLoading()
    fun uploadVideoBody():MultipartBody.Part
    fun uploadVideoSuccess(result: BaseModel<UploadImageBean>)
    fun uploadVideoFailed(message:String?)
}
