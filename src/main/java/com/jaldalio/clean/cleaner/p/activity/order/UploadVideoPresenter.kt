/*
 * Declares how a video is uploaded as a multipart part, and the callbacks that report the upload's
 * outcome and loading state.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.UploadImageBean

import okhttp3.MultipartBody

interface UploadVideoPresenter {

    fun uploadVideo(file: MultipartBody.Part)
    //上传视频回调接口
    interface OnUploadVideoListener{
        fun uploadVideoSuccess(result: BaseModel<UploadImageBean>)
        // The message is nullable, so implementers must also handle a failure that has no text.
        fun uploadVideoFailed(message: String?)
        fun showLoading()
        fun hideLoading()
    }
}
