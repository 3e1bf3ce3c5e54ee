/*
 * Binds a complaint row with a marker for unhandled complaints, the creation time, the order
 * number and a contact line with a masked phone number.
 */
package com.jaldalio.clean.manager.view.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ComplaintBean
import com.jaldalio.clean.utils.AppUtils

/**
 *  投诉服务列表适配器
 */
class ComplaintAdapter : BaseQuickAdapter<ComplaintBean, BaseViewHolder>(R.layout.item_list_complaint) {

    override fun convert(helper: BaseViewHolder, item: ComplaintBean?) {
        item?.apply {
            val imageDot = helper.getView<AppCompatImageView>(R.id.image_dot)
            // isHandle 1 hides the dot, and any other value shows it, so unknown states still look
            // unhandled.
            if (isHandle == 1) {
                imageDot.visibility = View.GONE
            } else {
                imageDot.visibility = View.VISIBLE
            }

            // dateCreatedStr feeds both this service time field and the submit date line below.
            helper.setText(R.id.service_time, this.dateCreatedStr)
            helper.setText(R.id.order_no, mContext.getString(R.string.order_no) + this.orderNo)
            // The phone passes through AppUtils.hidePhoneNum before display, and one space
            // separates it from the contact name after the contacts label.
            helper.setText(R.id.contacts, mContext.getString(R.string.contacts) +
                    this.contact + " " + AppUtils.hidePhoneNum(phone))
            helper.setText(R.id.order_date, mContext.getString(R.string.submit_date) + this.dateCreatedStr)
        }
    }

}
