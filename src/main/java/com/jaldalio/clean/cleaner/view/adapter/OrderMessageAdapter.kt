/*
 * Fills each message row with the bean's title, content and formatted creation date; a null item
 * sets nothing, so a recycled row keeps the text it showed before.
 */
package com.jaldalio.clean.cleaner.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ChildMessageBean

internal class OrderMessageAdapter : BaseQuickAdapter<ChildMessageBean, BaseViewHolder>(R.layout.item_list_order_message) {
    override fun convert(helper: BaseViewHolder, item: ChildMessageBean?) {
        if (item != null) {
            helper.setText(R.id.message_title,item.title)
            helper.setText(R.id.message_content,item.msgContent)
            helper.setText(R.id.time,item.dateCreatedStr)
        }
    }
}
