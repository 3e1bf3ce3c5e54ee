/*
 * Binds one calendar day per row, showing its day label, date and order count. The count is a
 * number, so it is turned into text by concatenating it with an empty string.
 */
package com.jaldalio.clean.cleaner.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.MyCalender

class HomeScheduleAdapter() : BaseQuickAdapter<MyCalender, BaseViewHolder>(R.layout.item_list_home_schedule){

    override fun convert(helper: BaseViewHolder, item: MyCalender?) {
        if (item != null) {
            helper?.setText(R.id.day, item.day)
            helper?.setText(R.id.date, item.date)
            helper?.setText(R.id.order_count, "" + item.numberOfOrders)
        }
    }
}
