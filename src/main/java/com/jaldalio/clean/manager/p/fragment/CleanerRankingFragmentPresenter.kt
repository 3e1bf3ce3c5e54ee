/*
 * Declares the contract for loading a list of CleanerRankingBean for a manager and a string type,
 * with failures reported as a nullable message.
 */
package com.jaldalio.clean.manager.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerRankingBean

interface CleanerRankingFragmentPresenter {

    interface OnCleanerRankingListListener {
        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun hideLoading()

        /**
         * 保洁师排名列表请求成功回调
         */
        fun getCleanerRankingListSuccess(result: BaseModel<List<CleanerRankingBean>>)

        /**
         * 保洁师排名列表请求失败回调
         */
        fun getCleanerRankingListFailed(errorMsg: String?)
    }

    fun getCleanerRankingList(managerId: String, type: String)
}
