/*
 * Sends abandon and accept requests for an order and passes each outcome to a presenter listener.
 * Each call shows loading, runs the request on an I/O thread, moves back to the main thread, and
 * hides loading before reporting success or failure. The two methods call different services that
 * signal success differently: abandoning by a zero code, accepting by a true result flag.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.AbandonAndAcceptPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class AbandonAndAcceptModelImpl : AbandonAndAcceptModel {

    /**
     * Whichever method runs first sets this, and it is kept after that, so a listener passed on a
     * later call is ignored while this one is non-null.
     */
    private var mOnAbandonAndAcceptListener: AbandonAndAcceptPresenter.OnAbandonAndAcceptListener? = null

    override fun abandonOrder(onAbandonAndAcceptListener: AbandonAndAcceptPresenter.OnAbandonAndAcceptListener, body: RequestBody) {
        if (mOnAbandonAndAcceptListener == null) mOnAbandonAndAcceptListener = onAbandonAndAcceptListener
        mOnAbandonAndAcceptListener?.showLoading()
        // Because the request is observed on the Android main thread, every listener callback
        // below runs there.
        RetrofitUtils.getRetrofitService()
                .abandonOrder("", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        // Code 0 is the only success value; any other code, for example 1, takes
                        // the failure branch with the server's message.
                        mOnAbandonAndAcceptListener?.hideLoading()
                        mOnAbandonAndAcceptListener?.abandonOrderSuccess(model.message)
                    } else {
                        mOnAbandonAndAcceptListener?.hideLoading()
                        mOnAbandonAndAcceptListener?.abandonOrderFailed(model.message)
                    }
                }, { e ->
                    mOnAbandonAndAcceptListener?.hideLoading()
                    // Transport and parsing errors end here, and the message passed on can be null
                    // if the throwable has none.
                    mOnAbandonAndAcceptListener?.abandonOrderFailed(e.message)
                })
    }

    override fun acceptOrder(onAbandonAndAcceptListener: AbandonAndAcceptPresenter.OnAbandonAndAcceptListener, body: RequestBody) {
        if (mOnAbandonAndAcceptListener == null) mOnAbandonAndAcceptListener = onAbandonAndAcceptListener
        mOnAbandonAndAcceptListener?.showLoading()
        RetrofitUtils.getRetrofitOrderService()
                .OrderSubmit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v ->
                    if (v.result) {
                        mOnAbandonAndAcceptListener?.hideLoading()
                        // Here success comes from the result flag, and the payload is cast to
                        // Boolean before it is handed on.
                        mOnAbandonAndAcceptListener?.acceptOrderSuccess(v.data as Boolean)
                    } else {
                        mOnAbandonAndAcceptListener?.hideLoading()
                        mOnAbandonAndAcceptListener?.acceptOrderFailed(v.msg)
                    }
                }, { e ->
                    mOnAbandonAndAcceptListener?.hideLoading()
                    mOnAbandonAndAcceptListener?.acceptOrderFailed(e.message)
                })
    }
}
