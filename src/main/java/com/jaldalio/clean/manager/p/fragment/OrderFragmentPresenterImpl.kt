/*
 * Connects an order list view to its model. The view's request goes to a model that this presenter
 * creates for itself, with the presenter passed in as the listener. The model's success, failure
 * and loading callbacks are then passed straight back to the same view. Apart from these two
 * collaborators, no state is kept.
 */
package com.jaldalio.clean.manager.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderBean
import com.jaldalio.clean.manager.m.fragment.OrderFragmentModel
import com.jaldalio.clean.manager.m.fragment.OrderFragmentModelImpl
import com.jaldalio.clean.manager.v.fragment.OrderFragmentView

class OrderFragmentPresenterImpl(
    private val orderFragmentView: OrderFragmentView
) : OrderFragmentPresenter,
    OrderFragmentPresenter.OnManagerOrderListener {

    private val mOrderFragmentModel: OrderFragmentModel = OrderFragmentModelImpl()

    /**
     * 获取家政管理员订单
     * */
    override fun getManagerOrderList(
        managerId: String,
        lastId: Long,
        allocation: Int,
        status: Int,
        waitService: Int
    ) {
        // The call returns nothing here. The filter values pass through unchanged, and the outcome
        // comes back only through the callbacks below.
        mOrderFragmentModel.getManagerOrderList(
            this,
            managerId,
            lastId,
            allocation,
            status,
            waitService
        )
    }

    override fun getManagerOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>) {
        orderFragmentView.getMangerOrderListSuccess(result)
    }

    override fun getManagerOrderListFailed(message: String?) {
        orderFragmentView.getMangerOrderListFailed(message)
    }

    override fun showLoading() {
        orderFragmentView.showLoading()
    }

    override fun hideLoading() {
        orderFragmentView.hideLoading()
    }
}
