/*
 * Posts a check-room request body through RetrofitUtils.retrofitOrderService and forwards the
 * outcome to a CheckRoomOrderPresenter.OnCheckRoomOrderListener. The listener gets showLoading
 * when the call starts. The request runs on the IO scheduler and its reply is observed on the main
 * thread. On every path, hideLoading is called before the success or failure callback.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.cleaner.p.activity.order.CheckRoomOrderPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class CheckRoomOrderModelImpl : CheckRoomOrderModel {
    /**
     * This is assigned only when it is still null, so later calls reuse the first listener rather
     * than the one they pass.
     */
    private var mOnCheckRoomOrderListener: CheckRoomOrderPresenter.OnCheckRoomOrderListener? = null

    override fun checkRoomOrder(onCheckRoomOrderListener: CheckRoomOrderPresenter.OnCheckRoomOrderListener, body: RequestBody) {
        if (mOnCheckRoomOrderListener == null)
            this.mOnCheckRoomOrderListener = onCheckRoomOrderListener

        mOnCheckRoomOrderListener?.showLoading()
        val retrofitService = RetrofitUtils.retrofitOrderService

        retrofitService.OrderCheckRoom(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseModelV2<Boolean>> { v ->
                if(v.result) {
                    mOnCheckRoomOrderListener?.hideLoading()
                    mOnCheckRoomOrderListener?.checkRoomOrderSuccess(v.data as Boolean)
                } else {
                    mOnCheckRoomOrderListener?.hideLoading()
                    mOnCheckRoomOrderListener?.checkRoomOrderFailed(v.msg)
                }
            }, Consumer<Throwable> { throwable ->
                mOnCheckRoomOrderListener?.hideLoading()
                mOnCheckRoomOrderListener?.checkRoomOrderFailed(throwable.message)
            })
    }
}
