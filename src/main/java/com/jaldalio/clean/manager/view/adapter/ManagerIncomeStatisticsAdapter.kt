/*
 * Shows one day of order statistics per row: the date, the completed order count, the turnover and
 * the net income rounded to two decimals.
 */
package com.jaldalio.clean.manager.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.DailyOrderStatistics

class ManagerIncomeStatisticsAdapter : BaseQuickAdapter<DailyOrderStatistics, BaseViewHolder>(R.layout.item_list_manager_income){
    override fun convert(helper: BaseViewHolder, item: DailyOrderStatistics?) {
        item?.apply {
            helper?.setText(R.id.date,date);
            helper?.setText(R.id.completed_order,completeOrderCount);
            helper?.setText(R.id.turnover,income);
            // "%.2f" rounds and pads the value, so 12.5 shows as "12.50". It uses the device's
            // default locale, which may print a comma as the decimal mark.
            helper?.setText(R.id.net_income,String.format("%.2f", netIncome));
        }
    }
}
