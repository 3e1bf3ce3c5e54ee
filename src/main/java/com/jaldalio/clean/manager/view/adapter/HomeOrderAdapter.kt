/*
 * Declares the home-page order list over ManagerOrderBean with its own row layout, but convert
 * binds nothing, so rows show only what the layout itself holds.
 */
package com.jaldalio.clean.manager.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ManagerOrderBean

/**
 * 首页工单列表
 */
class HomeOrderAdapter : BaseQuickAdapter<ManagerOrderBean, BaseViewHolder>(R.layout.item_list_manager_home_order) {

    override fun convert(helper: BaseViewHolder, item: ManagerOrderBean?) {
    }
}
