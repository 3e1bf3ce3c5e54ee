/*
 * Contract for uploading several images at once as an array of multipart parts. Its listener
 * receives a wrapped list of upload results, a failure message, and loading state.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.UploadImageBean
import okhttp3.MultipartBody

interface UploadArrayImagePresenter {

    interface OnUploadArrayImageListener {

        fun uploadImageSuccess(result: BaseModel<List<UploadImageBean>>)

        fun uploadImageFailed(message: String?)

        /**
         * 正在加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun hideLoading()
    }

    fun uploadImage(file: Array<MultipartBody.Part>)

}
