/*
 * Binds each in-progress order to a row showing its start time, estimated end time and income. An
 * icon shows how the order was booked, and one action button reads arrive or complete cleaning
 * depending on the order status. Taps on that button go to the owning screen through the adapter's
 * child-click handling.
 */
package com.jaldalio.clean.cleaner.view.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.OrderInfoBean

internal class ServiceInWorkOrderAdapter : BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.item_list_service_in_work_order) {
    override fun convert(helper: BaseViewHolder, item: OrderInfoBean?) {
        if (item != null) {
            helper.setText(R.id.appoint_service_date,item.actualBeginTime)

            val iconSource = helper.getView(R.id.order_status_image) as AppCompatImageView
            val type = item.sourceType
            // Source type 1 is a public booking and 2 a personal one; any other value sets no
            // icon, so the recycled row keeps its old image.
            when(type){
                1->{ //公共预约
                    iconSource.setImageResource(R.mipmap.icon_grab_order_order)
                }
                2->{ //个人预约
                    iconSource.setImageResource(R.mipmap.icon_appoint_order)
                }
            }
            helper.setText(R.id.finish_time,item.estimatedEndTime)
            helper.setText(R.id.estimation_income,item.amount.toString())
            val arriveAndComplete = helper.getView(R.id.arrive) as AppCompatTextView
            val orderStatus = item.orderStatus
            // Status 3 means the cleaner is in place and 5 that cleaning is under way; other
            // statuses leave the button text from the row's previous item.
            when(orderStatus){
                3->{ //已就位
                    arriveAndComplete.text = mContext.getString(R.string.arrive)
                }
                5->{ //打扫中
                    arriveAndComplete.text = mContext.getString(R.string.complete_clean)
                }
            }

            // The button id is registered as a child view, so its taps are delivered through the
            // adapter's child-click listener.
            helper.addOnClickListener(R.id.arrive)
        }
    }

}
