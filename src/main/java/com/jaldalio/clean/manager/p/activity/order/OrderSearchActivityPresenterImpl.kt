/*
 * Runs the order search flow. getSearchManagerOrderList hands the manager id and keyword to the
 * model with this presenter as the listener, and results, failures and loading changes are
 * forwarded to the view. The keyword is passed exactly as given, with no trimming or empty check,
 * so any such filtering is up to the caller.
 */
package com.jaldalio.clean.manager.p.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.SearchOrderBean
import com.jaldalio.clean.manager.m.activity.order.OrderSearchActivityModel
import com.jaldalio.clean.manager.m.activity.order.OrderSearchActivityModelImpl
import com.jaldalio.clean.manager.v.activity.order.OrderSearchActivityView

class OrderSearchActivityPresenterImpl(private val orderSearchActivityView: OrderSearchActivityView) :
        OrderSearchActivityPresenter,
        OrderSearchActivityPresenter.OnSearchManagerOrderListener {

    /**
     * One model per presenter, created eagerly when the presenter is constructed.
     */
    private val mOrderSearchActivityModel: OrderSearchActivityModel =
            OrderSearchActivityModelImpl()

    override fun getSearchManagerOrderList(managerId: String, keyword: String) {
        mOrderSearchActivityModel.getSearchManagerOrderList(this,
                managerId, keyword)
    }

    override fun getSearchManagerOrderListSuccess(result: BaseModel<List<SearchOrderBean>>) {
        orderSearchActivityView.getSearchManagerOrderListSuccess(result)
    }

    override fun getSearchManagerOrderListFailed(message: String?) {
        orderSearchActivityView.getSearchOrderListFailed(message)
    }

    override fun showLoading() {
        orderSearchActivityView.showLoading()
    }

    override fun hideLoading() {
        orderSearchActivityView.hideLoading()
    }


}
