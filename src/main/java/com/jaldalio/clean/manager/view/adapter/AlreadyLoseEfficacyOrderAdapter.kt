/*
 * Fills an expired-order row from a ManagerOrderBean. It shows the same four fields and reuses the
 * same wait-allocation layout as the completed list, but with a fixed expired status label.
 */
package com.jaldalio.clean.manager.view.adapter

import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ManagerOrderBean

/**
 * 已失效工单列表
 */
class AlreadyLoseEfficacyOrderAdapter :
        BaseQuickAdapter<ManagerOrderBean, BaseViewHolder>(R.layout.item_list_manager_wait_allocation_order) {

    override fun convert(helper: BaseViewHolder, item: ManagerOrderBean?) {
        item?.apply {
            helper.setText(R.id.appoint_service_date, startTimeStr)
            helper.setText(R.id.cleaner_type, productName)
            helper.setText(R.id.room_area, sizeInfo)
            helper.setText(R.id.address, address)
            helper.setText(R.id.order_status, mContext.getString(R.string.already_lose_efficacy))

            val fieldBottomView = helper.getView<LinearLayoutCompat>(R.id.field_bottom_view)
            // Hidden on every bind, so the bottom area takes no space in any row here.
            fieldBottomView.visibility = View.GONE
        }

    }
}
