package com.jaldalio.clean.manager.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerRankingBean

/**
 * 排名View
 */
interface CleanerRankingFragmentView {
    /**
     * 显示dialog
     */
     fun showLoading()

    /**
     * 隐藏dialog
     */
     fun hideLoading()

    /**
     * 获取管家id
     */
     fun getManagerId(): String

    /**
     * 获取类型
     */
     fun getType(): String

    /**
     * 获取排名列表成功
     */
     fun getCleanerRankingListSuccess(result: BaseModel<List<CleanerRankingBean>>)

    /**
     * 获取排名列表失败
     */
     fun getCleanerRankingListFailed(message: String?)

}
