/*
 * Talks to the server for the store list and for binding and unbinding a store, reporting each
 * outcome to one presenter listener. Each method shows loading, runs its request on an RxJava IO
 * thread and delivers the result on the Android main thread, hiding loading before the success or
 * failure callback. Success here is the response's boolean result flag rather than a numeric code.
 * Failures carry the response msg or the error's message.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import android.util.Log
import com.jaldalio.clean.bean.StoreBean
import com.jaldalio.clean.cleaner.p.activity.me.StoreActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class StoreActivityModelImpl : StoreActivityModel {

    /**
     * Shared by all three methods and set by whichever is called first; listeners passed in any
     * later call, to any method, are ignored.
     */
    private var mOnStoreListener: StoreActivityPresenter.OnStoreListener? = null
    override fun getStoreList(onStoreListener: StoreActivityPresenter.OnStoreListener, body: RequestBody) {
        if (mOnStoreListener == null) {
            mOnStoreListener = onStoreListener
        }
        mOnStoreListener?.showLoading()

        // The list request goes through the authentication service, while bind and unbind use the
        // general service.
        RetrofitUtils.getRetrofitAuthenticationService().GetStore(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.result) {
                        mOnStoreListener?.hideLoading()
                        // The cast checks only that data is a List; its elements are not checked
                        // as StoreBean here.
                        mOnStoreListener?.getStoreListSuccess(model.data as List<StoreBean>)
                    } else {
                        mOnStoreListener?.hideLoading()
                        mOnStoreListener?.getStoreListFailed(model.msg)
                    }
                }, { e ->
                    Log.d("异常", e.message.toString())
                    mOnStoreListener?.hideLoading()
                    mOnStoreListener?.getStoreListFailed(e.message)
                })
    }

    override fun bindStore(onStoreListener: StoreActivityPresenter.OnStoreListener, body: RequestBody) {
        if (mOnStoreListener == null) {
            mOnStoreListener = onStoreListener
        }
        mOnStoreListener?.showLoading()

        RetrofitUtils.getRetrofitService().bindStore(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.result) {
                        mOnStoreListener?.hideLoading()
                        // data is expected to be a Boolean; a non-Boolean value makes this cast
                        // throw.
                        mOnStoreListener?.bindStoreSuccess(model.data as Boolean)
                    } else {
                        mOnStoreListener?.hideLoading()
                        mOnStoreListener?.bindStoreFailed(model.msg)
                    }
                }, { e ->
                    mOnStoreListener?.hideLoading()
                    mOnStoreListener?.bindStoreFailed(e.message)
                })
    }

    override fun unBindStore(onStoreListener: StoreActivityPresenter.OnStoreListener, body: RequestBody) {
        if (mOnStoreListener == null) {
            mOnStoreListener = onStoreListener
        }
        mOnStoreListener?.showLoading()

        RetrofitUtils.getRetrofitService().unBindStore(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.result) {
                        mOnStoreListener?.hideLoading()
                        // Same Boolean cast as in bindStore.
                        mOnStoreListener?.unBindStoreSuccess(model.data as Boolean)
                    } else {
                        mOnStoreListener?.hideLoading()
                        mOnStoreListener?.unBindStoreFailed(model.msg)
                    }
                }, { e ->
                    mOnStoreListener?.hideLoading()
                    mOnStoreListener?.unBindStoreFailed(e.message)
                })
    }
}
