/*
 * Loads a cleaner's message overview in one request that takes four category base indexes, and
 * forwards the result to a presenter listener. Work runs on the IO scheduler and results are
 * delivered on the main thread. Loading is shown before the call and hidden before every success
 * or failure callback.
 */
package com.jaldalio.clean.cleaner.m.activity.message

import com.jaldalio.clean.cleaner.p.activity.message.MessageActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MessageActivityModelImpl : MessageActivityModel{

    private var mOnMessageListListener: MessageActivityPresenter.OnMessageListListener? = null
    override fun getMessageList(onMessageListListener: MessageActivityPresenter.OnMessageListListener, cleanerId: String, orderBaseIndex: Int, incomeBaseIndex: Int, fineBaseIndex: Int, notifyBaseIndex: Int) {
        // Only the first listener is kept. Later calls with another listener still report to the
        // first one.
        if (this.mOnMessageListListener == null){
            this.mOnMessageListListener = onMessageListListener
        }
        this.mOnMessageListListener?.showLoading()
        // The four base indexes are passed through unchanged and in the same order as the
        // interface declares them.
        RetrofitUtils.retrofitService.getMessageList(cleanerId,orderBaseIndex,incomeBaseIndex,fineBaseIndex,notifyBaseIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A code of 0 passes the full response on; any other code becomes a failure
                    // carrying the server message.
                    if (it.code == 0){
                        this.mOnMessageListListener?.hideLoading()
                        this.mOnMessageListListener?.getMessageListSuccess(it)
                    }else{
                        this.mOnMessageListListener?.hideLoading()
                        this.mOnMessageListListener?.getMessageListFailed(it.message)
                    }
                },{
                    // A failed request, such as a network error, also calls the failure callback,
                    // with the throwable's nullable message.
                    this.mOnMessageListListener?.hideLoading()
                    this.mOnMessageListListener?.getMessageListFailed(it.message)
                })
    }
}
