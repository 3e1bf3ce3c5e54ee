/*
 * Contract for uploading several multipart image parts in one request, with results sent to a
 * presenter listener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.UploadArrayImagePresenter.OnUploadArrayImageListener

import okhttp3.MultipartBody

interface UploadArrayImageModel {

    fun uploadImage(onUploadArrayImageListener: OnUploadArrayImageListener, file: Array<MultipartBody.Part>)

}
