/*
 * Passes schedule requests to a model it instantiates itself, naming itself as the listener, then
 * relays success, failure and loading callbacks straight to the view. Nothing is cached, so each
 * getScheduleList call goes to the model again.
 */
package com.jaldalio.clean.cleaner.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ScheduleBean
import com.jaldalio.clean.cleaner.m.fragment.ScheduleFragmentModel
import com.jaldalio.clean.cleaner.m.fragment.ScheduleFragmentModelImpl
import com.jaldalio.clean.cleaner.v.fragment.ScheduleFragmentView

class ScheduleFragmentPresenterImpl(private val scheduleFragmentView: ScheduleFragmentView) :
    ScheduleFragmentPresenter, ScheduleFragmentPresenter.OnScheduleListener {
    private val mScheduleFragmentModel: ScheduleFragmentModel = ScheduleFragmentModelImpl()

    override fun getScheduleList(cleanerId: String) {
        // The cleaner id is sent as the model's cleanerId argument.
        mScheduleFragmentModel.getScheduleList(
            onScheduleListener = this,
            cleanerId = cleanerId
        )
    }

    /**
     * The list stays inside its BaseModel wrapper, so status checks and empty-list handling fall
     * to the view.
     */
    override fun getScheduleListSuccess(result: BaseModel<List<ScheduleBean>>) {
        scheduleFragmentView.getScheduleListSuccess(result)
    }

    override fun getScheduleListFailed(message: String?) {
        scheduleFragmentView.getScheduleListFailed(message)
    }

    /**
     * Loading calls are forwarded as received. This class neither counts nor pairs them.
     */
    override fun showLoading() {
        scheduleFragmentView.showLoading()
    }

    override fun hideLoading() {
        scheduleFragmentView.hideLoading()
    }
}
