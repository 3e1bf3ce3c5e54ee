/*
 * Turns the view's work order requests into model calls with this presenter as the listener, and
 * forwards one shared set of callbacks to the view. Both request methods reach model overloads
 * named getWorkOrderList. As a result, a callback alone does not tell the view which variant
 * produced the list.
 */
package com.jaldalio.clean.cleaner.p.fragment

import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.cleaner.m.fragment.WorkOrderFragmentModel
import com.jaldalio.clean.cleaner.m.fragment.WorkOrderFragmentModelImpl
import com.jaldalio.clean.cleaner.v.fragment.WorkOrderFragmentView

class WorkOrderFragmentPresenterImpl(private val workOrderFragmentView: WorkOrderFragmentView) :
    WorkOrderFragmentPresenter, WorkOrderFragmentPresenter.OnWorkOrderListListener {
    private val mWorkOrderFragmentModel: WorkOrderFragmentModel = WorkOrderFragmentModelImpl()

    /**
     * This variant sends status, waitService, lati, longi and lastId. The named arguments select
     * the matching model overload.
     */
    override fun getWorkOrderList1(cleanerId: String, status: Int, waitService: Int, lati: Double, longi: Double, lastId: Long) {
        mWorkOrderFragmentModel.getWorkOrderList(
            onWorkOrderListListener = this,
            cleanerId = cleanerId,
            status = status,
            waitService = waitService,
            lati = lati,
            longi = longi,
            lastId = lastId
        )
    }

    /**
     * The three-argument form maps orderStatus and lastOrderId onto a different model overload.
     */
    override fun getWorkOrderList(cleanerId: String, orderStatus: Int, lastOrderId: Long) {
        mWorkOrderFragmentModel.getWorkOrderList(
            onWorkOrderListListener = this,
            cleanerId = cleanerId,
            orderStatus = orderStatus,
            lastOrderId = lastOrderId
        )
    }

    /**
     * The list may be null and is forwarded unchanged, whichever request produced it.
     */
    override fun getWorkOrderListSuccess(result: List<OrderInfoBean>?) {
        workOrderFragmentView.getWorkOrderListSuccess(result)
    }

    override fun getWorkOrderListFailed(message: String?) {
        workOrderFragmentView.getWorkOrderListFailed(message)
    }

    override fun showLoading() {
        workOrderFragmentView.showLoading()
    }

    override fun hideLoading() {
        workOrderFragmentView.hideLoading()
    }
}
