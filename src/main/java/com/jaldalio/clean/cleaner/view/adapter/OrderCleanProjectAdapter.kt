/*
 * Shows one cleaning item per row. Its type code is mapped to a fixed Chinese room or category
 * label, and its balance is shown as text. The delete button is registered as a child click
 * target, so the host screen handles removal through the base adapter's child-click callback.
 */
package com.jaldalio.clean.cleaner.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.OrderCleanProjectBean

class OrderCleanProjectAdapter() : BaseQuickAdapter<OrderCleanProjectBean, BaseViewHolder>(R.layout.item_list_order_clean_project){

    override fun convert(helper: BaseViewHolder, item: OrderCleanProjectBean?) {
        if (item != null) {
            // Codes 1 to 8 each set a label. Any other code leaves the previous text, so a
            // recycled row may keep an older label.
            when (item.cleanType) {
                1 -> {
                    helper?.setText(R.id.et_clean_type, "卧室")
                }
                2 -> {
                    helper?.setText(R.id.et_clean_type, "厨房")
                }
                3 -> {
                    helper?.setText(R.id.et_clean_type, "卫生间")
                }
                4 -> {
                    helper?.setText(R.id.et_clean_type, "客厅")
                }
                5 -> {
                    helper?.setText(R.id.et_clean_type, "餐厅")
                }
                6 -> {
                    helper?.setText(R.id.et_clean_type, "室外建筑")
                }
                7 -> {
                    helper?.setText(R.id.et_clean_type, "安全")
                }
                8 -> {
                    helper?.setText(R.id.et_clean_type, "功能设备")
                }
            }
            helper?.setText(R.id.et_order_clean_project_blance, item.balance.toString())
        }
        // This registration sits outside the null check, so the delete button is wired even when
        // the item is null.
        helper?.addOnClickListener(R.id.btn_delete_order_clean_project)
    }
}
