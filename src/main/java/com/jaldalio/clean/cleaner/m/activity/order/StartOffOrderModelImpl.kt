/*
 * Carries out three order actions for a presenter: starting off, abandoning and accepting an
 * order. Each method keeps the first listener it is given in one shared field and shows loading.
 * It then makes its network call on the IO scheduler and handles the reply on the Android main
 * thread. startOffOrder and abandonOrder use retrofitService and treat code 0 as success, passing
 * message on. acceptOrder uses retrofitOrderService and treats result true as success, passing
 * data or msg. Every path hides loading before its success or failure callback.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.StartOffOrderPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

class StartOffOrderModelImpl : StartOffOrderModel {


    /**
     * Shared by all three methods. Whichever method runs first fixes the listener, and later calls
     * to any method report to it rather than to the listener they were passed.
     */
    private var mOnStartOffOrderListener: StartOffOrderPresenter.OnStartOffOrderListener? = null

    override fun startOffOrder(onStartOffOrderListener: StartOffOrderPresenter.OnStartOffOrderListener, body: RequestBody) {
        if (mOnStartOffOrderListener == null) {
            mOnStartOffOrderListener = onStartOffOrderListener
        }
        mOnStartOffOrderListener?.showLoading()

        val mModel = RetrofitUtils.retrofitService
                .startOffOrder("", body)
        mModel.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        mOnStartOffOrderListener?.hideLoading()
                        // Success also passes message, the same field used for failure, so the
                        // listener receives the server text either way.
                        mOnStartOffOrderListener?.startOffOrderSuccess(model.message)
                    } else {
                        mOnStartOffOrderListener?.hideLoading()
                        mOnStartOffOrderListener?.startOffOrderFailed(model.message)
                    }
                }, { e ->
                    mOnStartOffOrderListener?.hideLoading()
                    // Errors thrown by the call arrive here. e.message may be null, so the failure
                    // callback takes a nullable string.
                    mOnStartOffOrderListener?.startOffOrderFailed(e.message)
                })

    }

    override fun abandonOrder(onStartOffOrderListener: StartOffOrderPresenter.OnStartOffOrderListener, body: RequestBody) {
        if (mOnStartOffOrderListener == null) {
            mOnStartOffOrderListener = onStartOffOrderListener
        }
        mOnStartOffOrderListener?.showLoading()

        val mModel = RetrofitUtils.retrofitService
                .abandonOrder("", body)
        mModel.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        mOnStartOffOrderListener?.hideLoading()
                        mOnStartOffOrderListener?.abandonOrderSuccess(model.message)
                    } else {
                        mOnStartOffOrderListener?.hideLoading()
                        mOnStartOffOrderListener?.abandonOrderFailed(model.message)
                    }
                }, { e ->
                    mOnStartOffOrderListener?.hideLoading()
                    mOnStartOffOrderListener?.abandonOrderFailed(e.message)
                })

    }

    override fun acceptOrder(onStartOffOrderListener: StartOffOrderPresenter.OnStartOffOrderListener, body: RequestBody) {
        if (mOnStartOffOrderListener == null) {
            mOnStartOffOrderListener = onStartOffOrderListener
        }
        mOnStartOffOrderListener?.showLoading()

        // Unlike the two calls above, acceptance goes through retrofitOrderService, whose reply
        // signals success with result rather than code.
        val mModel = RetrofitUtils.retrofitOrderService
                .OrderConfirmed(body)
        mModel.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.result) {
                        mOnStartOffOrderListener?.hideLoading()
                        // data is cast to Boolean?, and the cast holds only when the reply carries
                        // a Boolean or null.
                        mOnStartOffOrderListener?.acceptOrderSuccess(model.data as Boolean?)
                    } else {
                        mOnStartOffOrderListener?.hideLoading()
                        mOnStartOffOrderListener?.acceptOrderFailed(model.msg)
                    }
                }, { e ->
                    mOnStartOffOrderListener?.hideLoading()
                    mOnStartOffOrderListener?.acceptOrderFailed(e.message)
                })

    }

}
