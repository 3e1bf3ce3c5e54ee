/*
 * Contract for uploading a single multipart video part, with results sent to a presenter listener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.UploadVideoPresenter.OnUploadVideoListener

import okhttp3.MultipartBody

interface UploadVideoModel {

    fun uploadVideo(onUploadVideoListener: OnUploadVideoListener,body: MultipartBody.Part)

}
