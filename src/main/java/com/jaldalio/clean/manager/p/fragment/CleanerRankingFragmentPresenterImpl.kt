/*
 * Feeds a cleaner ranking fragment: getCleanerRankingList forwards managerId and type to a
 * CleanerRankingFragmentModelImpl owned by this presenter, passing itself as the listener.
 * Whatever the model reports, including the loading indicator calls, is relayed unchanged to the
 * fragment's view. The presenter holds no state beyond the view and model references.
 */
package com.jaldalio.clean.manager.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerRankingBean
import com.jaldalio.clean.manager.m.fragment.CleanerRankingFragmentModel
import com.jaldalio.clean.manager.m.fragment.CleanerRankingFragmentModelImpl
import com.jaldalio.clean.manager.v.fragment.CleanerRankingFragmentView

/**
 * 保洁师排名
 */
class CleanerRankingFragmentPresenterImpl(cleanerRankingFragmentView: CleanerRankingFragmentView) :
    CleanerRankingFragmentPresenter,
    CleanerRankingFragmentPresenter.OnCleanerRankingListListener {

    private val cleanerRankingFragmentView: CleanerRankingFragmentView = cleanerRankingFragmentView
    /**
     * Built when the presenter is constructed, so each presenter has its own model.
     */
    private val mCleanerRankingFragmentModel: CleanerRankingFragmentModel = CleanerRankingFragmentModelImpl()

    /**
     * 获取保洁师排名
     */
    override fun getCleanerRankingList(managerId: String, type: String) {
        mCleanerRankingFragmentModel.getCleanerRankingList(this, managerId, type)
    }

    /**
     * 保洁师排名列表请求成功回调
     */
    override fun getCleanerRankingListSuccess(result: BaseModel<List<CleanerRankingBean>>) {
        // The whole BaseModel goes to the view, not just the list inside it.
        cleanerRankingFragmentView.getCleanerRankingListSuccess(result)
    }

    /**
     * 保洁师排名列表请求失败回调
     */
    override fun getCleanerRankingListFailed(errorMsg: String?) {
        cleanerRankingFragmentView.getCleanerRankingListFailed(errorMsg)
    }

    /**
     * 显示加载
     */
    override fun showLoading() {
        cleanerRankingFragmentView.showLoading()
    }

    /**
     * 隐藏加载
     */
    override fun hideLoading() {
        cleanerRankingFragmentView.hideLoading()
    }
}
