/*
 * Fills each search result row with the customer's name and masked phone, the address, the order
 * title and a status label chosen from the order's sub-status.
 */
package com.jaldalio.clean.cleaner.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.SearchOrderBean
import com.jaldalio.clean.utils.AppUtils

internal class SearchOrderAdapter : BaseQuickAdapter<SearchOrderBean, BaseViewHolder>(R.layout.item_list_search_order) {
    override fun convert(helper: BaseViewHolder, item: SearchOrderBean?) {
        if (item != null) {
            // Name and phone share one view, two spaces apart, and the number goes through
            // AppUtils.hidePhoneNum first.
            helper.setText(R.id.name_phone,item.userName+"  "+AppUtils.hidePhoneNum(item.userPhone))
            helper.setText(R.id.address,item.address)
            helper.setText(R.id.order_title,item.name)
            // Only sub-statuses 2 to 9 have labels; any other value sets no text, so a recycled
            // row keeps the status of the item it last showed.
            when(item.subStatus){
                2 -> helper.setText(R.id.order_status,"待接单")
                3 -> helper.setText(R.id.order_status,"已确认")
                4 -> helper.setText(R.id.order_status,"查房中")
                5 -> helper.setText(R.id.order_status,"打扫中")
                6-> helper.setText(R.id.order_status,"待审核")
                7 -> helper.setText(R.id.order_status,"驳回")
                8 -> helper.setText(R.id.order_status,"已完成")
                9 -> helper.setText(R.id.order_status,"已取消")
            }
        }
    }
}
