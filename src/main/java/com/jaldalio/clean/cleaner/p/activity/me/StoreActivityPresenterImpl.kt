/*
 * Connects StoreActivityView to StoreActivityModel for listing, binding and unbinding stores. Each
 * of the three requests goes to the model with this presenter as the shared listener. Overlapping
 * calls therefore report through the same object, and the view tells results apart only by which
 * callback fires. Every callback is passed to the view unchanged, and showLoading and hideLoading
 * are shared by all three operations.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.bean.StoreBean
import com.jaldalio.clean.cleaner.m.activity.me.StoreActivityModel
import com.jaldalio.clean.cleaner.m.activity.me.StoreActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.me.StoreActivityView
import okhttp3.RequestBody

class StoreActivityPresenterImpl: StoreActivityPresenter,
        StoreActivityPresenter.OnStoreListener {

    private val storeActivityView: StoreActivityView
    /**
     * A single model instance serves all three store operations.
     */
    private val mStoreActivityModel: StoreActivityModel = StoreActivityModelImpl()

    constructor(storeActivityView: StoreActivityView) {
        this.storeActivityView = storeActivityView
    }

    override fun getStoreList(body: RequestBody) {
        mStoreActivityModel.getStoreList(this, body)
    }

    override fun bindStore(body: RequestBody) {
        mStoreActivityModel.bindStore(this, body)
    }

    override fun unBindStore(body: RequestBody) {
        mStoreActivityModel.unBindStore(this, body)
    }

    override fun getStoreListSuccess(result: List<StoreBean>?) {
        storeActivityView.getStoreListSuccess(result)
    }

    override fun getStoreListFailed(message: String?) {
        storeActivityView.getStoreListFailed(message)
    }

    /**
     * The nullable Boolean is forwarded as is; the view decides what false or null means.
     */
    override fun bindStoreSuccess(data: Boolean?) {
        storeActivityView.bindStoreSuccess(data)
    }

    override fun bindStoreFailed(message: String?) {
        storeActivityView.bindStoreFailed(message)
    }

    override fun unBindStoreSuccess(data: Boolean?) {
        storeActivityView.unBindStoreSuccess(data)
    }

    override fun unBindStoreFailed(message: String?) {
        storeActivityView.unBindStoreFailed(message)
    }

    override fun showLoading() {
        storeActivityView.showLoading()
    }

    override fun hideLoading() {
        storeActivityView.hideLoading()
    }
}
