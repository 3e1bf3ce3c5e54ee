/*
 * Renders an order awaiting allocation or transfer with its schedule, product, size and address.
 * Its flags choose a status label and whether the allocate button shows. Button taps reach the
 * host through the adapter's child-click listener.
 */
package com.jaldalio.clean.manager.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ManagerOrderBean

class WaitAllocationOrderAdapter : BaseQuickAdapter<ManagerOrderBean, BaseViewHolder>(R.layout.item_list_manager_wait_allocation_order) {
    override fun convert(helper: BaseViewHolder, item: ManagerOrderBean?) {
        item?.run {
            helper?.setText(R.id.appoint_service_date,startTimeStr)
            helper?.setText(R.id.room_layout,productName)
            helper?.setText(R.id.room_area,sizeInfo)
            helper?.setText(R.id.address,address)

            // When subStatus is 10, the button shows and the label reads "待分配" only if
            // isPendingAllocation is true and taskType is not 3; every other case there reads
            // "已分配" with the button hidden.
            if(subStatus == 10){
                if (isPendingAllocation){
                    //判断任务单类型
                    if (taskType==3){
                            helper?.setText(R.id.order_status,"已分配")
                        helper?.setGone(R.id.allocation_cleaner,false)
                    }else{
                        helper?.setText(R.id.order_status,"待分配")
                        helper?.setGone(R.id.allocation_cleaner,true)

                    }
                }else{
                    helper?.setText(R.id.order_status,"已分配")
                    helper?.setGone(R.id.allocation_cleaner,false)

                }
            }else{
                // For any other subStatus, isTransferOrder of 0 shows "待转单" with the button. Any
                // non-zero value shows "已转单" and hides the button.
                if(isTransferOrder == 0){
                    helper?.setText(R.id.order_status,"待转单")
                    helper?.setGone(R.id.allocation_cleaner,true)

                }else{
                    helper?.setText(R.id.order_status,"已转单")
                    helper?.setGone(R.id.allocation_cleaner,false)
                }
            }
            // The click is registered even when the button is hidden; a gone view receives no
            // taps.
            helper?.addOnClickListener(R.id.allocation_cleaner)
        }
    }
}
