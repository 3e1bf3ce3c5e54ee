/*
 * Fetches one page of refund orders over the network and reports the outcome to a presenter
 * listener. The request runs on an io thread and the result arrives on the Android main thread,
 * where loading is hidden before success or failure is delivered.
 */
package com.jaldalio.clean.manager.m.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.RefundBean
import com.jaldalio.clean.manager.p.fragment.RefundFragmentPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RefundFragmentModelImpl : RefundFragmentModel {

    /**
     * Captured on the first call only, so later calls keep reporting to that first listener rather
     * than to the one they pass.
     */
    private var mOnRefundOrderListener: RefundFragmentPresenter.OnRefundOrderListener? = null

    override fun getRefundOrderList(
        onRefundOrderListener: RefundFragmentPresenter.OnRefundOrderListener,
        managerId: String,
        status: String,
        lastId: Int
    ) {
        if (mOnRefundOrderListener == null) {
            mOnRefundOrderListener = onRefundOrderListener
        }
        mOnRefundOrderListener?.showLoading()
        RetrofitUtils.getRetrofitService().getRefundOrderList(
            managerId,
            status,
            lastId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: BaseModel<List<RefundBean>> ->
                if (result.code == 0) {
                    // Only a result code of 0 counts as success; any other code, or a thrown
                    // error, ends in the failure callback with its message.
                    mOnRefundOrderListener?.hideLoading()
                    mOnRefundOrderListener?.getRefundOrderListSuccess(result)
                } else {
                    mOnRefundOrderListener?.hideLoading()
                    mOnRefundOrderListener?.getRefundOrderListFailed(result.message)
                }
            }, {
                mOnRefundOrderListener?.hideLoading()
                mOnRefundOrderListener?.getRefundOrderListFailed(it.message)
            })
    }

}
