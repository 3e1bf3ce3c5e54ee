/*
 * Binds an order awaiting acceptance: the estimated start and end times, a status label, and a
 * source icon. It also registers abandon and accept clicks for the adapter's child-click handler.
 */
package com.jaldalio.clean.cleaner.view.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.OrderInfoBean

class WaitAcceptWorkOrderAdapter : BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.item_list_wait_accept_work_order) {
    override fun convert(helper: BaseViewHolder, item: OrderInfoBean?) {
        if (item != null) {
            helper.setText(R.id.appoint_service_date,item.estimatedBeginTime)
            // Codes 1 to 9 each map to a fixed label; any other code sets no text, so the view
            // keeps whatever it last showed.
            when(item.orderStatus){
                1 ->   helper.setText(R.id.status, "已抢单")
                2 ->   helper.setText(R.id.status, "待接单")
                3 ->   helper.setText(R.id.status, "已确认")
                4 ->   helper.setText(R.id.status, "查房中")
                5 ->   helper.setText(R.id.status, "打扫中")
                6 ->   helper.setText(R.id.status, "待审核")
                7 ->   helper.setText(R.id.status, "驳回")
                8 ->   helper.setText(R.id.status, "已结束")
                9 ->   helper.setText(R.id.status, "已取消")
            }
            val status = helper.getView<AppCompatImageView>(R.id.order_status_image)
            // Only source types 1 and 2 set an icon; any other value leaves the image as it was.
            when(item.sourceType){
                1 ->    status.setImageResource(R.mipmap.icon_grab_order_order)
                2 ->    status.setImageResource(R.mipmap.icon_appoint_order)
            }

            // The room area is a fixed text here, not a value from the order.
            helper.setText(R.id.room_area, "一居室")
            helper.setText(R.id.finish_time, item.estimatedEndTime)

            helper.addOnClickListener(R.id.abandon)
            helper.addOnClickListener(R.id.accept_order)
        }
    }
}
