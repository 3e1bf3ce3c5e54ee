/*
 * Connects an upload view to its model. uploadVideo hands the file part to a model that the
 * presenter builds itself and passes the presenter in as the listener. Each listener callback is
 * then relayed unchanged to the view. The presenter holds no state beyond these two references, so
 * any loading, success or failure handling happens in the view.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.UploadImageBean
import com.jaldalio.clean.cleaner.m.activity.order.UploadVideoModel
import com.jaldalio.clean.cleaner.m.activity.order.UploadVideoModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.UploadVideoView

import okhttp3.MultipartBody

class UploadVideoPresenterImpl(private val uploadVideoView : UploadVideoView) : UploadVideoPresenter ,
    UploadVideoPresenter.OnUploadVideoListener {
    //指向Model层接口
    private val mUploadVideoModel : UploadVideoModel
    //通过构造器随参数初始化
    init {
        // The model is always the concrete UploadVideoModelImpl, created once per presenter, so it
        // cannot be supplied from outside.
        mUploadVideoModel = UploadVideoModelImpl()
    }

    override fun uploadVideo(file: MultipartBody.Part) {
        // Passing this lets the model report back through the listener methods below rather than
        // reaching the view directly.
        mUploadVideoModel.uploadVideo(this,file)
    }

    override fun uploadVideoSuccess(result: BaseModel<UploadImageBean>) {
        uploadVideoView.uploadVideoSuccess(result)
    }

    override fun uploadVideoFailed(message: String?) {
        uploadVideoView.uploadVideoFailed(message)
    }

    override fun showLoading() {
        uploadVideoView.showLoading()
    }

    override fun hideLoading() {
        uploadVideoView.hideLoading()
    }
}
