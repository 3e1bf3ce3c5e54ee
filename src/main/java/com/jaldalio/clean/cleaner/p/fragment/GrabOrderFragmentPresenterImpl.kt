/*
 * Connects the grab-order view to its model. Each request method hands the model this object as
 * the listener, and each listener callback forwards to the view unchanged. The presenter keeps no
 * state besides the view it was built with and the model it creates, so results reach the view
 * only through these forwarding methods.
 */
package com.jaldalio.clean.cleaner.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.GrabOrderBean
import com.jaldalio.clean.cleaner.m.fragment.GrabOrderFragmentModel
import com.jaldalio.clean.cleaner.m.fragment.GrabOrderFragmentModelImpl
import com.jaldalio.clean.cleaner.v.fragment.GrabOrderFragmentView
import okhttp3.RequestBody

/**
 * Implementing both the presenter and its listener interface is what lets this object pass itself
 * as onGrabOrderListener.
 */
class GrabOrderFragmentPresenterImpl(
    private val grabOrderFragmentView: GrabOrderFragmentView,
) : GrabOrderFragmentPresenter, GrabOrderFragmentPresenter.OnGrabOrderListener {
    /**
     * Each presenter creates its own model instance here, and nothing lets a caller supply a
     * different one.
     */
    private val mGrabOrderFragmentModel: GrabOrderFragmentModel = GrabOrderFragmentModelImpl()

    override fun getGrabOrderList(cleanerId: String) {
        // The cleaner id goes through as it is, not wrapped in a RequestBody like the grab calls.
        mGrabOrderFragmentModel.getGrabOrderList(
            onGrabOrderListener = this,
            cleanerId = cleanerId
        )
    }

    override fun grabOrder(body: RequestBody) {
        mGrabOrderFragmentModel.grabOrder(
            onGrabOrderListener = this,
            body = body
        )
    }

    override fun abandonGrabOrder(body: RequestBody) {
        mGrabOrderFragmentModel.abandonGradOrder(
            onGrabOrderListener = this,
            body = body
        )
    }

    override fun getGrabOrderListSuccess(result: BaseModel<List<GrabOrderBean>>) {
        grabOrderFragmentView.getGrabOrderListSuccess(result)
    }

    override fun getGrabOrderListFailed(message: String?) {
        grabOrderFragmentView.getGrabOrderListFailed(message)
    }

    override fun grabOrderSuccess(message: String?) {
        grabOrderFragmentView.grabOrderSuccess(message)
    }

    override fun grabOrderFailed(message: String?) {
        grabOrderFragmentView.grabOrderFailed(message)
    }

    override fun abandonGrabOrderSuccess(message: String?) {
        grabOrderFragmentView.abandonGrabOrderSuccess(message)
    }

    override fun abandonGrabOrderFailed(message: String?) {
        // The view receives this case through abandonGrabFailed, whose name differs from the
        // listener method, so renaming either side must keep this mapping.
        grabOrderFragmentView.abandonGrabFailed(message)
    }

    /**
     * Loading calls are passed straight through. This class neither counts nor pairs showLoading
     * and hideLoading.
     */
    override fun showLoading() {
        grabOrderFragmentView.showLoading()
    }

    override fun hideLoading() {
        grabOrderFragmentView.hideLoading()
    }
}
