/*
 * Fills a completed-order row from a ManagerOrderBean. It shows service time, product name, size
 * and address, plus a status label, and hides the bottom area of the reused wait-allocation
 * layout.
 */
package com.jaldalio.clean.manager.view.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ManagerOrderBean

/**
 * 已完成工单列表
 */
class AlreadyCompleteOrderAdapter :
        BaseQuickAdapter<ManagerOrderBean, BaseViewHolder>(R.layout.item_list_manager_wait_allocation_order) {

    override fun convert(helper: BaseViewHolder, item: ManagerOrderBean?) {
        item?.apply {
            helper.setText(R.id.appoint_service_date, startTimeStr)
            helper.setText(R.id.cleaner_type, productName)
            helper.setText(R.id.room_area, sizeInfo)
            helper.setText(R.id.address, address)
            // The localized completed label is written first. When subStatus is 50 it is
            // overwritten with a fixed pending-review text, and any other subStatus keeps the
            // localized label.
            helper.setText(R.id.order_status, mContext.getString(R.string.already_complete))
            if (subStatus == 50) {
                helper.setText(R.id.order_status, "已完成(待评价)")
            }

            val fieldBottomView = helper.getView<LinearLayoutCompat>(R.id.field_bottom_view)
            // Set to GONE on every bind, so no row in this list shows the shared layout's bottom
            // area.
            fieldBottomView.visibility = View.GONE
            val allocationCleaner = helper.getView<AppCompatTextView>(R.id.allocation_cleaner)
        }

    }
}
