/*
 * Shows orders waiting to be received, reusing the wait-allocation row layout with a fixed status
 * label and with its bottom action area hidden.
 */
package com.jaldalio.clean.manager.view.adapter

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ManagerOrderBean

class WaitOrderReceivingAdapter : BaseQuickAdapter<ManagerOrderBean, BaseViewHolder>(R.layout.item_list_manager_wait_allocation_order) {
    override fun convert(helper: BaseViewHolder, item: ManagerOrderBean?) {
        item?.run {
            helper?.setText(R.id.appoint_service_date,startTimeStr)
            helper?.setText(R.id.room_layout,productName)
            helper?.setText(R.id.room_area,sizeInfo)
            helper?.setText(R.id.address,address)

            helper?.setText(R.id.order_status,mContext.getString(R.string.wait_order_receiving))

            // The shared layout carries a bottom action bar, and hiding it on every bind keeps
            // those controls off rows of this list.
            helper?.getView<LinearLayoutCompat>(R.id.field_bottom_view)!!.visibility = View.GONE
        }
    }
}
