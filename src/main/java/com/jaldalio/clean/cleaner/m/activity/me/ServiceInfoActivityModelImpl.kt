/*
 * Fetches service info for a cleaner id and hands the result to a presenter listener on the
 * Android main thread, after the request runs on an RxJava IO thread. A response code of 0 counts
 * as success; any other code, or an error, counts as failure.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.ServiceInfoActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ServiceInfoActivityModelImpl : ServiceInfoActivityModel {

    /**
     * Only the first getServiceInfo call's listener is stored; later calls reuse it.
     */
    private var mOnServiceInfoListener: ServiceInfoActivityPresenter.OnServiceInfoListener? = null

    override fun getServiceInfo(onServiceInfoListener: ServiceInfoActivityPresenter.OnServiceInfoListener, cleanerId: String) {
        if (mOnServiceInfoListener == null) {
            mOnServiceInfoListener = onServiceInfoListener
        }
        mOnServiceInfoListener?.showLoading()

        RetrofitUtils.getRetrofitService().getServiceInfo(cleanerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        mOnServiceInfoListener?.hideLoading()
                        // Unlike the failure path, the whole response model is passed on, not just
                        // its message.
                        mOnServiceInfoListener?.getServiceInfoSuccess(model)
                    } else {
                        mOnServiceInfoListener?.hideLoading()
                        mOnServiceInfoListener?.getServiceInfoFailed(model.message)
                    }
                }, { e ->
                    mOnServiceInfoListener?.hideLoading()
                    mOnServiceInfoListener?.getServiceInfoFailed(e.message)
                })
    }
}
