/*
 * Screen contract for uploading one video as a single multipart part: toggles loading and receives
 * one BaseModel-wrapped UploadImageBean, the same bean type the image upload returns, or a failure
 * message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.UploadImageBean
import okhttp3.MultipartBody

interface UploadVideoView {

    fun showLoading()
    fun hideLoading()
    fun uploadVideoSuccess(result: BaseModel<UploadImageBean>)
    fun uploadVideoFailed(message: String)
    fun uploadVideoBody(): MultipartBody.Part
}
