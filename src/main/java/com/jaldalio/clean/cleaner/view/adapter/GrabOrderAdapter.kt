/*
 * Binds each grab-order entry into one row of the item_list_grab_order layout by copying its text
 * fields into labels. It also decides whether two optional parts are shown. The base adapter calls
 * convert for each row it binds. The abandon and grab buttons are registered as child click
 * targets, so the screen using this adapter handles those taps through the base class's
 * child-click callback rather than here.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.GrabOrderBean
import com.jaldalio.clean.utils.StringUtils

class GrabOrderAdapter() : BaseQuickAdapter<GrabOrderBean, BaseViewHolder>(R.layout.item_list_grab_order){

    override fun convert(helper: BaseViewHolder, item: GrabOrderBean?) {
        if (item != null) {
            helper?.setText(R.id.product_name, item.productTitle)
            helper?.setText(R.id.current_position, item.distanceToHere)
            helper?.setText(R.id.permanent_position, item.distanceToBase)
            helper?.setText(R.id.room_name, item.address)
            helper?.setText(R.id.today, item.day)
            helper?.setText(R.id.date, item.startDate)
            helper?.setText(R.id.time, item.startTime)
            // The expected-time block is hidden only when the hours text is exactly "0小时". Any
            // other string, including an empty one, keeps it visible.
            if (item.workingHours == "0小时") {
                helper?.setGone(R.id.expect_time, false)
            }else {
                helper?.setGone(R.id.expect_time, true)
            }
            helper?.setText(R.id.duration, item.workingHours)
            helper?.setText(R.id.end_time, item.estimateEndTime)
            val tvRemark: AppCompatTextView = helper.getView(R.id.remark)
            tvRemark?.text = item.userRemark
            // The remark text is set first and the view is then hidden when the remark is empty,
            // so a row without a remark takes no space for it.
            if (StringUtils.isEmpty(item.userRemark)) {
                tvRemark?.visibility = View.GONE
            } else {
                tvRemark?.visibility = View.VISIBLE
            }
            helper?.addOnClickListener(R.id.abandon_order)
            helper?.addOnClickListener(R.id.grab_order)
        }
    }



}
