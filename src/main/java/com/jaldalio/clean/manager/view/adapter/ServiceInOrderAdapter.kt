/*
 * Renders an in-service order with its schedule, product, size and address. It also chooses a
 * status label and whether bottomLine shows. Cancel and call taps go through the adapter's
 * child-click listener.
 */
package com.jaldalio.clean.manager.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ManagerOrderBean

class ServiceInOrderAdapter : BaseQuickAdapter<ManagerOrderBean, BaseViewHolder>(R.layout.item_list_manager_service_in_order) {
    override fun convert(helper: BaseViewHolder, item: ManagerOrderBean?) {
        item?.run {
            helper?.setText(R.id.appoint_service_date,startTimeStr)
            helper?.setText(R.id.room_layout,productName)
            helper?.setText(R.id.room_area,sizeInfo)
            helper?.setText(R.id.address,address)

            helper?.addOnClickListener(R.id.cancel_order)
            helper?.addOnClickListener(R.id.call_phone)


            // setGone(id, true) shows a view and false hides it. A subStatus of 45 gets the ended
            // label with bottomLine hidden. Any other value gets the paid label, and bottomLine
            // then shows only when isHasExtraMoney is not 1, because the later setGone call
            // overrides the earlier one.
            if(this.subStatus == 45){
                helper?.setText(R.id.order_status,"服务中(已结束)")
                helper?.setGone(R.id.bottomLine,false)
            }else{
                helper?.setGone(R.id.bottomLine,true)
                helper?.setText(R.id.order_status,"服务中(已支付)")
                if (this.isHasExtraMoney == 1){
                    helper.setGone(R.id.bottomLine,false)
                }else{
                    helper.setGone(R.id.bottomLine,true)
                }
            }


        }
    }


}
