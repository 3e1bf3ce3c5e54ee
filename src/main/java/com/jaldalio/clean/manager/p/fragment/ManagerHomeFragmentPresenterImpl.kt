/*
 * Supplies the manager home fragment with its order list. getManagerHomeOrderList hands managerId
 * and type to a ManagerHomeFragmentModelImpl, with this presenter as the listener. The callbacks
 * relay the model's results and loading changes to the view.
 */
package com.jaldalio.clean.manager.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderBean
import com.jaldalio.clean.manager.m.fragment.ManagerHomeFragmentModel
import com.jaldalio.clean.manager.m.fragment.ManagerHomeFragmentModelImpl
import com.jaldalio.clean.manager.v.fragment.ManagerHomeFragmentView

class ManagerHomeFragmentPresenterImpl(managerHomeFragmentView: ManagerHomeFragmentView) :
    ManagerHomeFragmentPresenter,
    ManagerHomeFragmentPresenter.OnManagerHomeOrderListener {

    private val managerHomeFragmentView: ManagerHomeFragmentView = managerHomeFragmentView
    /**
     * One model per presenter, created at construction.
     */
    private val mManagerHomeFragmentModel: ManagerHomeFragmentModel = ManagerHomeFragmentModelImpl()

    /**
     * 获取管家端首页订单
     */
    override fun getManagerHomeOrderList(managerId: String, type: String) {
        mManagerHomeFragmentModel.getManagerHomeOrderList(this, managerId, type)
    }

    /**
     * 获取管家端首页订单列表请求成功回调
     */
    override fun getManagerHomeOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>) {
        // Passes the full BaseModel to the view's getMangerHomeOrderListSuccess without unwrapping
        // the list.
        managerHomeFragmentView.getMangerHomeOrderListSuccess(result)
    }

    /**
     * 获取管家端首页订单列表请求失败回调
     */
    override fun getManagerHomeOrderListFailed(errorMsg: String?) {
        // errorMsg may be null and is forwarded as is to getMangerHomeOrderListFailed.
        managerHomeFragmentView.getMangerHomeOrderListFailed(errorMsg)
    }

    /**
     * 显示加载
     */
    override fun showLoading() {
        managerHomeFragmentView.showLoading()
    }

    /**
     * 隐藏加载
     */
    override fun hideLoading() {
        managerHomeFragmentView.hideLoading()
    }
}
