/*
 * Renders a waiting-for-service order with its schedule, product, size and address, and decides
 * whether the bottom action area shows. Cancel, change-cleaner and call taps go to the host
 * through the adapter's child-click listener.
 */
package com.jaldalio.clean.manager.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ManagerOrderBean

class WaitServiceOrderAdapter : BaseQuickAdapter<ManagerOrderBean, BaseViewHolder>(R.layout.item_list_manager_wait_service_order) {
    override fun convert(helper: BaseViewHolder, item: ManagerOrderBean?) {
        item?.run {
            helper?.setText(R.id.appoint_service_date,startTimeStr)
            helper?.setText(R.id.room_layout,productName)
            helper?.setText(R.id.room_area,sizeInfo)
            helper?.setText(R.id.address,address)

            // The bottom area is hidden when subStatus is 90 or when isHasExtraMoney is 1.
            // Otherwise it is shown, for example for subStatus 10 with no extra money.
            if(subStatus == 90){
                helper?.setGone(R.id.field_bottom_view,false)
            }else{
                if (this.isHasExtraMoney == 1){
                    helper?.setGone(R.id.field_bottom_view,false)
                }else{
                    helper?.setGone(R.id.field_bottom_view,true)
                }
            }
            helper?.addOnClickListener(R.id.cancel_order)
            helper?.addOnClickListener(R.id.change_cleaner)
            helper?.addOnClickListener(R.id.call_phone)
        }
    }
}
