/*
 * Uploads one multipart part through the service's uploadImage call and reports to a video-upload
 * listener. Loading is shown first, the request runs on a new thread, and callbacks arrive on the
 * Android main thread. There, loading is hidden before the outcome is reported. Code 0 passes the
 * full response to success; other codes or errors pass a message to failure.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.UploadVideoPresenter.OnUploadVideoListener
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody

class UploadVideoModelImpl : UploadVideoModel {

    private var mOnUploadVideoListener: OnUploadVideoListener? = null

    override fun uploadVideo(onUploadVideoListener: OnUploadVideoListener, body: MultipartBody.Part) {
        // Keeps only the first listener given; listeners passed on later calls are ignored.
        if (mOnUploadVideoListener == null) {
            mOnUploadVideoListener = onUploadVideoListener
        }
        mOnUploadVideoListener?.showLoading()
        RetrofitUtils.retrofitService
                .uploadImage(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseImage ->
                    if (responseImage.code == 0){
                        mOnUploadVideoListener?.hideLoading()
                        mOnUploadVideoListener?.uploadVideoSuccess(responseImage)
                    }else{
                        mOnUploadVideoListener?.hideLoading()
                        mOnUploadVideoListener?.uploadVideoFailed(responseImage.message)
                    }
                }) { throwable ->
                    kotlin.run {
                        mOnUploadVideoListener?.hideLoading()
                        mOnUploadVideoListener?.uploadVideoFailed(throwable.message)
                    }
                }
    }
}
