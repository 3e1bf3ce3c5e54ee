/*
 * Binds each income message into a row. The content, creation time and amount are copied as given,
 * and the order reference is shown after a fixed "订单：" prefix. A null item leaves the row's
 * previous values in place.
 */
package com.jaldalio.clean.cleaner.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ChildMessageBean

class IncomeMessageAdapter() : BaseQuickAdapter<ChildMessageBean, BaseViewHolder>(R.layout.item_list_income_message){

    override fun convert(helper: BaseViewHolder, item: ChildMessageBean?) {
        if (item != null) {
            helper?.setText(R.id.message_content, item.msgContent)
            helper?.setText(R.id.publish_time, item.dateCreatedStr)
            helper?.setText(R.id.income_amount, item.amount)
            helper?.setText(R.id.order_no, "订单：" + item.dataReference)
        }
    }


}
