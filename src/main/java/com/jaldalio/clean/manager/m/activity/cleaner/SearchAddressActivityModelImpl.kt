/*
 * Searches addresses by keyword for a manager over Retrofit and hands the outcome to a presenter
 * listener on the Android main thread. Loading is shown before the request and hidden before each
 * result. A response code of 0 passes the whole response to the success callback, while other
 * codes and stream errors pass only a message.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.SearchAddressActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 属性 ModelImpl
 */
class SearchAddressActivityModelImpl : SearchAddressActivityModel {

    private var mOnSearchAddressListener: SearchAddressActivityPresenter.OnSearchAddressListener? = null

    override fun getSearchAddressList(onSearchAddressListener: SearchAddressActivityPresenter.OnSearchAddressListener,
                                      keyword: String, managerId: String) {
        // Only the first listener is kept, so later calls with another listener still report to
        // the first one.
        if (mOnSearchAddressListener == null) {
            this.mOnSearchAddressListener = onSearchAddressListener
        }
        mOnSearchAddressListener?.showLoading()
        RetrofitUtils.getRetrofitService().getSearchAddressList(keyword, managerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it.code == 0) {
                                mOnSearchAddressListener?.hideLoading()
                                mOnSearchAddressListener?.getSearchAddressListSuccess(it)
                            } else {
                                mOnSearchAddressListener?.hideLoading()
                                mOnSearchAddressListener?.getSearchAddressListFailed(it.message)
                            }
                        },
                        {
                            // Network or parsing errors land here and reuse the same failure
                            // callback as a nonzero code.
                            mOnSearchAddressListener?.hideLoading()
                            mOnSearchAddressListener?.getSearchAddressListFailed(it.message)
                        }
                )
    }
}
