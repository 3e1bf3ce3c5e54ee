/*
 * Sends the profile request to a model it creates, passing itself as the listener, and forwards
 * each result to the view.
 */
package com.jaldalio.clean.cleaner.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.MeBean
import com.jaldalio.clean.bean.UserInfoBean
import com.jaldalio.clean.cleaner.m.fragment.MeFragmentModel
import com.jaldalio.clean.cleaner.m.fragment.MeFragmentModelImpl
import com.jaldalio.clean.cleaner.v.fragment.MeFragmentView

class MeFragmentPresenterImpl(private val meFragmentView: MeFragmentView) :
    MeFragmentPresenter, MeFragmentPresenter.OnMeInfoListener {
    private val mMeFragmentModel: MeFragmentModel = MeFragmentModelImpl()

    override fun getMeInfo(cleanerId: String) {
        mMeFragmentModel.getMeInfo(
            onMeInfoListener = this,
            cleanerId = cleanerId
        )
    }

    override fun getMeInfoSuccess(result: BaseModel<MeBean>) {
        // The view takes this result through its getHomeInfoSuccess method, and takes failures
        // through getHomeInfoFailed below, so both names must stay matched with the view.
        meFragmentView.getHomeInfoSuccess(result)
    }

    /**
     * The listener spells this getMemberDetailsuccess while the view uses getMemberDetailSuccess.
     * The data, possibly null, passes through unchanged.
     */
    override fun getMemberDetailsuccess(data: UserInfoBean?) {
        meFragmentView.getMemberDetailSuccess(data)
    }

    override fun getMeInfoFailed(message: String?) {
        meFragmentView.getHomeInfoFailed(message)
    }

    override fun showLoading() {
        meFragmentView.showLoading()
    }

    override fun hideLoading() {
        meFragmentView.hideLoading()
    }
}
