/*
 * Uploads an array of multipart image parts through the shared Retrofit service and hands the
 * outcome to a presenter listener. The request is subscribed on a fresh thread and observed on the
 * Android main thread. A response code of 0 passes the whole response to the success callback. Any
 * other code passes its message to the failure callback.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.UploadArrayImagePresenter.OnUploadArrayImageListener
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody

class UploadArrayImageModelImpl : UploadArrayImageModel {

    private var mOnUploadArrayImageListener: OnUploadArrayImageListener? = null

    override fun uploadImage(onUploadArrayImageListener: OnUploadArrayImageListener, file: Array<MultipartBody.Part>) {
        // Only the first listener is stored; listeners passed on later calls are ignored.
        if (mOnUploadArrayImageListener == null) {
            mOnUploadArrayImageListener = onUploadArrayImageListener
        }
        mOnUploadArrayImageListener?.showLoading()
        RetrofitUtils.retrofitService
                .uploadImageList(file)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseImage ->
                    if (responseImage.code == 0){
                        mOnUploadArrayImageListener?.hideLoading()
                        mOnUploadArrayImageListener?.uploadImageSuccess(responseImage)
                    }else{
                        mOnUploadArrayImageListener?.hideLoading()
                        mOnUploadArrayImageListener?.uploadImageFailed(responseImage.message)
                    }

                }) { throwable ->
                    kotlin.run {
                        // On a thrown error, failure is reported before loading is hidden, which
                        // is the reverse of the order in the other branches.
                        mOnUploadArrayImageListener?.uploadImageFailed(throwable.message)
                        mOnUploadArrayImageListener?.hideLoading()
                    }
                }
    }
}
