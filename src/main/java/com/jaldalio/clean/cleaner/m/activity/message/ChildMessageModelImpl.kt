/*
 * Fetches a cleaner's child messages of one type, for the given index and count, and passes them
 * to a presenter listener. The request runs on the IO scheduler and callbacks arrive on the main
 * thread. Each outcome hides loading first and then reports either the whole response or a failure
 * message.
 */
package com.jaldalio.clean.cleaner.m.activity.message

import com.jaldalio.clean.cleaner.p.activity.message.ChildMessagePresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChildMessageModelImpl : ChildMessageModel{

    private var mOnChildMessageListListener: ChildMessagePresenter.OnChildMessageListListener? = null

    override fun getChildMessageList(onChildMessageListListener: ChildMessagePresenter.OnChildMessageListListener, cleanerId: String, type: Int, index: Int, count: Int) {
        // The listener is set once; a listener passed on a later call is ignored, and the first
        // one keeps getting every callback.
        if (this.mOnChildMessageListListener == null){
            this.mOnChildMessageListListener = onChildMessageListListener
        }
        this.mOnChildMessageListListener?.showLoading()
        RetrofitUtils.retrofitService.getChildMessageList(cleanerId,type,index,count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On code 0 the whole response object goes to the listener, not just its list,
                    // so the presenter reads the list itself.
                    if (it.code == 0){
                        this.mOnChildMessageListListener?.hideLoading()
                        this.mOnChildMessageListListener?.getChildMessageListSuccess(it)
                    }else{
                        this.mOnChildMessageListListener?.hideLoading()
                        this.mOnChildMessageListListener?.getChildMessageListFailed(it.message)
                    }
                },{
                    // Transport errors are reported through the same failure callback as
                    // server-side error codes, with the throwable's possibly null message.
                    this.mOnChildMessageListListener?.hideLoading()
                    this.mOnChildMessageListListener?.getChildMessageListFailed(it.message)
                })
    }


}
