/*
 * Search presenter that sends a cleaner id and key to its model, registering itself as listener.
 * It then relays each callback (result, failure, loading show or hide) to the view without change.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.SearchOrderBean
import com.jaldalio.clean.cleaner.m.activity.order.SearchActivityModel
import com.jaldalio.clean.cleaner.m.activity.order.SearchActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.SearchActivityView

class SearchActivityPresenterImpl(private val searchActivityView: SearchActivityView) : SearchActivityPresenter, SearchActivityPresenter.OnSearchOrderListener {

    private val mSearchActivityModel: SearchActivityModel = SearchActivityModelImpl()

    override fun getSearchOrderList(cleanerId: String, key: String) {
        mSearchActivityModel.getSearchOrderList(this, cleanerId, key)
    }

    /**
     * The whole BaseModel wrapper is passed on, not just its list, so the view is the one that
     * unwraps it.
     */
    override fun getSearchOrderListSuccess(result: BaseModel<List<SearchOrderBean>>) {
        searchActivityView.getSearchOrderListSuccess(result)
    }

    override fun getSearchOrderListFailed(message: String?) {
        searchActivityView.getSearchOrderListFailed(message)
    }

    override fun showLoading() {
        searchActivityView.showLoading()
    }

    override fun hideLoading() {
        searchActivityView.hideLoading()
    }
}
