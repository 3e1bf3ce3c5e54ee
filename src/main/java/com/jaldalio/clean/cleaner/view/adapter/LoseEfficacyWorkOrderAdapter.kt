/*
 * Binds cancelled work orders into rows showing the estimated start time, source-type icon,
 * address and amount. A delete button is registered as a child click target. Unlike the inspection
 * adapter, it makes no network call, and the area label is a fixed string rather than data from
 * the item.
 */
package com.jaldalio.clean.cleaner.view.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.OrderInfoBean

/**
 * @describe 已取消工单
 */
class LoseEfficacyWorkOrderAdapter() : BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.item_list_lose_efficacy_work_order){

    override fun convert(helper: BaseViewHolder, item: OrderInfoBean?) {
        if (item != null) {
            helper?.setText(R.id.appoint_service_date, item.estimatedBeginTime)
            val sourceType: AppCompatImageView = helper.getView(R.id.order_status_image)
            // Only 1 and 2 change the icon; other values keep the previous image.
            when(item.sourceType) {
                1 -> {
                    sourceType!!.setImageResource(R.mipmap.icon_grab_order_order)
                }
                2 -> {
                    sourceType!!.setImageResource(R.mipmap.icon_appoint_order)
                }
            }
            helper?.setText(R.id.room_area, "一居室")
            helper?.setText(R.id.room_name, item.address)
            helper?.setText(R.id.income_value, item.amount.toString())
            helper?.addOnClickListener(R.id.delete_order)

        }
    }

}
