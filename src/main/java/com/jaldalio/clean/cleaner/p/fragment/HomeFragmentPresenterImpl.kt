/*
 * Mediates between the home view and its model. Request methods call the model with this presenter
 * as the listener, and every callback is forwarded unchanged to the view. The only state kept is
 * the view reference and the model created at construction.
 */
package com.jaldalio.clean.cleaner.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.HomeBean
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.cleaner.m.fragment.HomeFragmentModel
import com.jaldalio.clean.cleaner.m.fragment.HomeFragmentModelImpl
import com.jaldalio.clean.cleaner.v.fragment.HomeFragmentView
import okhttp3.RequestBody

/**
 * Implementing OnHomeInfoListener itself lets this object be handed to the model as the callback
 * target.
 */
class HomeFragmentPresenterImpl(private val homeFragmentView: HomeFragmentView) :
    HomeFragmentPresenter, HomeFragmentPresenter.OnHomeInfoListener {
    private val mHomeFragmentModel: HomeFragmentModel = HomeFragmentModelImpl()

    override fun getHomeInfo(cleanerId: String) {
        // The arguments here are positional. The last two are passed as null, and their meaning is
        // set by the model's getHomeInfo signature.
        mHomeFragmentModel.getHomeInfo(
            this,
            cleanerId,
            null,
            null
        )
    }

    override fun getOrders(cleanerId: String) {
        // sourceType, orderStatus and lastOrderId are passed as null here, so this screen never filters
        // orders by them.
        mHomeFragmentModel.getOrders(
            onHomeInfoListener = this,
            cleanerId = cleanerId,
            sourceType = null,
            orderStatus = null,
            lastOrderId = null
        )
    }

    override fun grabOrder(body: RequestBody) {
        // The request body is built by the caller, and this layer neither inspects nor changes it.
        mHomeFragmentModel.grabOrder(
            onHomeInfoListener = this,
            body = body
        )
    }

    override fun getHomeInfoSuccess(result: BaseModel<HomeBean>) {
        homeFragmentView.getHomeInfoSuccess(result)
    }

    override fun getHomeInfoFailed(message: String?) {
        homeFragmentView.getHomeInfoFailed(message)
    }

    /**
     * The list may be null and is passed on as is, so the view decides how to show an empty or
     * missing result.
     */
    override fun grabOrdersSuccess(data: List<OrderInfoBean>?) {
        homeFragmentView.grabOrdersSuccess(data)
    }

    override fun grabOrdersFailed(message: String?) {
        homeFragmentView.grabOrdersFailed(message)
    }

    override fun grabOrderSuccess(message: String?) {
        homeFragmentView.grabOrderSuccess(message)
    }

    override fun grabOrderFailed(message: String?) {
        homeFragmentView.grabOrderFailed(message)
    }

    override fun showLoading() {
        homeFragmentView.showLoading()
    }

    override fun hideLoading() {
        homeFragmentView.hideLoading()
    }
}
