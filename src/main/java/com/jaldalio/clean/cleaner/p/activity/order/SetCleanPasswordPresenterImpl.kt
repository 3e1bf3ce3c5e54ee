/*
 * Password presenter that hands a caller-built RequestBody to its model with itself as listener,
 * and relays each result or loading callback straight to the view.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.SetCleanPasswordModel
import com.jaldalio.clean.cleaner.m.activity.order.SetCleanPasswordModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.SetCleanPasswordView
import okhttp3.RequestBody

class SetCleanPasswordPresenterImpl(private val setCleanPasswordView: SetCleanPasswordView) : SetCleanPasswordPresenter, SetCleanPasswordPresenter.OnSetCleanPasswordListener {

    private val mSetCleanPasswordModel: SetCleanPasswordModel = SetCleanPasswordModelImpl()

    /**
     * The body is passed through as it is; building and validating its contents is left to the
     * caller.
     */
    override fun setCleanPassword(body: RequestBody) {
        mSetCleanPasswordModel.setCleanPassword(this, body)
    }

    /**
     * The nullable data string reaches the view untouched, including when it is null.
     */
    override fun setCleanPasswordSuccess(data: String?) {
        setCleanPasswordView.setCleanPasswordSuccess(data)
    }

    override fun setCleanPasswordFailed(message: String?) {
        setCleanPasswordView.setCleanPasswordFailed(message)
    }

    override fun showLoading() {
        setCleanPasswordView.showLoading()
    }

    override fun hideLoading() {
        setCleanPasswordView.hideLoading()
    }
}
