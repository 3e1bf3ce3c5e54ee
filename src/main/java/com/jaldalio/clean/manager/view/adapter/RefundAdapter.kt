/*
 * Fills one refund request row with its date, product, working hours, reason and amounts. It then
 * maps the status code to a label and decides whether the bottom action bar shows. The bar's call,
 * ignore and refund buttons report taps through the adapter's child-click listener, so the host
 * screen decides what each one does.
 */
package com.jaldalio.clean.manager.view.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.RefundBean

class RefundAdapter : BaseQuickAdapter<RefundBean, BaseViewHolder>(R.layout.item_list_refund) {
    override fun convert(helper: BaseViewHolder, item: RefundBean?) {
        item?.run {
            helper?.setText(R.id.to_apply_for_time,dateCreatedStr)
            helper?.setText(R.id.room_layout,productName)
            helper?.setText(R.id.room_area,workingHourStr)
            helper?.setText(R.id.to_apply_for_reason,reason)
            helper?.setText(R.id.apply_for_amount,applyChargeStr)
            // The actual refund amount is written before the status switch, so statuses 1 and 3
            // can replace it with their status text while status 2 keeps the amount.
            helper?.setText(R.id.actual_refund,"$refundChargetr")
            val status = helper?.getView<AppCompatTextView>(R.id.order_status)
            val bottomLayout = helper?.getView<LinearLayoutCompat>(R.id.field_bottom_view)
            // Only status 1 leaves the action bar visible. Statuses 2 and 3 hide it.
            when (this.status) {
                //1 待处理 2 已处理 3 已忽略
                1 -> {
                    status!!.text = mContext.getString(R.string.wait_dispose)
                    bottomLayout!!.visibility = View.VISIBLE
                    helper.setText(R.id.actual_refund, R.string.wait_dispose)
                }
                2 -> {
                    status!!.text = mContext.getString(R.string.already_dispose)
                    bottomLayout!!.visibility = View.GONE
                }
                3 -> {
                    status!!.text = mContext.getString(R.string.already_neglect)
                    bottomLayout!!.visibility = View.GONE
                    helper.setText(R.id.actual_refund, R.string.already_neglect)
                }
            }
            // Child clicks are registered on every bind whatever the status. When the bar is gone
            // its buttons cannot be tapped.
            helper?.addOnClickListener(R.id.call_phone)
            helper?.addOnClickListener(R.id.neglect)
            helper?.addOnClickListener(R.id.refund)
        }

    }

}
