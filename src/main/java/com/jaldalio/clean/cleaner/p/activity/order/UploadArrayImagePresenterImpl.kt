/*
 * Image upload presenter that sends an array of multipart parts to its model with itself as
 * listener. It relays the wrapped result list, failures and loading signals to the view.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.UploadImageBean
import com.jaldalio.clean.cleaner.m.activity.order.UploadArrayImageModel
import com.jaldalio.clean.cleaner.m.activity.order.UploadArrayImageModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.UploadArrayImageView
import okhttp3.MultipartBody

class UploadArrayImagePresenterImpl(private val uploadArrayImageView: UploadArrayImageView) : UploadArrayImagePresenter, UploadArrayImagePresenter.OnUploadArrayImageListener {

    private val mCommonUploadArrayImageModel: UploadArrayImageModel = UploadArrayImageModelImpl()

    /**
     * The array is handed over as it is; nothing here checks for an empty array.
     */
    override fun uploadImage(file: Array<MultipartBody.Part>) {
        mCommonUploadArrayImageModel.uploadImage(this, file)
    }

    /**
     * The BaseModel wrapper reaches the view whole, so the list of upload results is unwrapped
     * there.
     */
    override fun uploadImageSuccess(result: BaseModel<List<UploadImageBean>>) {
        uploadArrayImageView.uploadImageSuccess(result)
    }

    override fun uploadImageFailed(message: String?) {
        uploadArrayImageView.uploadImageFailed(message)
    }

    override fun showLoading() {
        uploadArrayImageView.showLoading()
    }

    override fun hideLoading() {
        uploadArrayImageView.hideLoading()
    }

}
