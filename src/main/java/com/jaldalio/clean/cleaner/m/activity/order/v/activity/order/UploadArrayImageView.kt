/*
 * Screen contract for uploading several images in one request: supplies an array of OkHttp
 * multipart parts, toggles loading, and receives a BaseModel-wrapped list of UploadImageBean or a
 * failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.UploadImageBean
import okhttp3.MultipartBody

interface UploadArrayImageView {

    fun showLoading()
    fun hideLoading()
    fun uploadImageSuccess(result: BaseModel<List<UploadImageBean>>)
    fun uploadImageFailed(message: String)
    fun uploadImageBody(): Array<MultipartBody.Part>
}
