/*
 * Callback contract for uploading images as an array of multipart parts, receiving a wrapped list
 * of UploadImageBean on success or a nullable failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.UploadImageBean
import okhttp3.MultipartBody

interface UploadArrayImageView {
    fun showLoading()
    fun hideLoading()
    fun uploadImageBody():Array<MultipartBody.Part>
    fun uploadImageSuccess(result: BaseModel<List<UploadImageBean>>)
    fun uploadImageFailed(message:String?)
}
