/*
 * Binds each compensation entry to a row, showing its type description and balance, and registers
 * the row's delete button with the adapter's child-click handling.
 */
package com.jaldalio.clean.cleaner.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.OrderCompensationBean

internal class OrderCompensationAdapter : BaseQuickAdapter<OrderCompensationBean, BaseViewHolder>
    (R.layout.item_list_order_compensation){
    override fun convert(helper: BaseViewHolder, item: OrderCompensationBean?) {
        if (item!=null){
            helper.setText(R.id.et_compensateType,item.compensateTypeDescr)
            helper.setText(R.id.et_order_compensation_blance,item.balance.toString())
        }
        // This runs even when the item is null, so every row's delete button reports its taps to
        // the owning screen.
        helper.addOnClickListener(R.id.btn_delete_order_compensation)
    }
}
