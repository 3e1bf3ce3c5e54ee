/*
 * Shows one day's summary per row: the date, order count, abnormal-order count, income and penalty
 * deduction.
 */
package com.jaldalio.clean.cleaner.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.DailyDetail

/**
 * 日单详情
 */
class DayOrderDetailAdapter : BaseQuickAdapter<DailyDetail, BaseViewHolder>(R.layout.item_list_day_order_detail) {
    override fun convert(helper: BaseViewHolder, item: DailyDetail?) {
        item?.let {
            helper.setText(R.id.date,item.dateString)
            // Prefixing "" turns the number into a String, so the String overload of setText is
            // used; for example, 3 shows as "3".
            helper.setText(R.id.order_number,""+item.orderCount)
            helper.setText(R.id.unusual_order,""+item.abnormalOrderCount)
            helper.setText(R.id.unusual_order,""+item.abnormalOrderCount)
            helper.setText(R.id.receive_income,""+item.amount)
            helper.setText(R.id.order_punish,""+item.orderDeduct)

        }
    }
}
