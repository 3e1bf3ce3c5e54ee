/*
 * Binds one message category per row, showing the title, latest message text and time. It also
 * shows an unread red dot and an icon chosen by message type. Both the dot and the icon are
 * decided from numeric fields of the item, and no click handling or network work happens here.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.MessageBean

class MessageAdapter() : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_list_message){

    override fun convert(helper: BaseViewHolder, item: MessageBean?) {
        if (item != null) {
            helper?.setText(R.id.message_title, item.title)
            helper?.setText(R.id.message_content, item.latestMessage)
            helper?.setText(R.id.publish_time, item.dateCreatedStr)
            val redDot: AppCompatImageView = helper.getView(R.id.message_red_dot)
            // The dot shows for any positive count and is hidden for zero or a negative value.
            if (item.msgCount > 0) {
                redDot!!.visibility = View.VISIBLE
            }else {
                redDot!!.visibility = View.GONE
            }
            // Types 1 to 4 each pick an icon. Any other type leaves the icon from the layout or
            // from an earlier bind of a recycled row.
            when (item.msgType) {
                1 -> {
                    helper?.setImageResource(R.id.message_icon, R.mipmap.icon_order_message)
                }
                2 -> {
                    helper?.setImageResource(R.id.message_icon, R.mipmap.message_income)
                }
                3 -> {
                    helper?.setImageResource(R.id.message_icon, R.mipmap.message_fine)
                }
                4 -> {
                    helper?.setImageResource(R.id.message_icon, R.mipmap.message_system)
                }
            }
        }
    }


}
