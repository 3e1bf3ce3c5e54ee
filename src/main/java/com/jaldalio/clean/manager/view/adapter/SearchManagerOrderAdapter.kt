/*
 * Shows an order search result per row with its start time, product name, size information and
 * address. Taps are left to the adapter's item-click listener.
 */
package com.jaldalio.clean.manager.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.SearchOrderBean

class SearchManagerOrderAdapter : BaseQuickAdapter<SearchOrderBean, BaseViewHolder>(R.layout.item_list_existion_order) {
    override fun convert(helper: BaseViewHolder, item: SearchOrderBean?) {
        item?.run {
            helper?.setText(R.id.appoint_service_date,startTimeStr)
            helper?.setText(R.id.room_layout,productName)
            helper?.setText(R.id.room_area,sizeInfo)
            helper?.setText(R.id.address,address)
        }
    }
}
