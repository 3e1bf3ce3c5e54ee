/*
 * Binds each BillBean to a row of item_list_wallet_detail, showing its size info, creation date
 * text, amount and bill type text.
 */
package com.jaldalio.clean.cleaner.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.BillBean

/**
 * 钱包明细Adapter
 */
class WalletDetailAdapter : BaseQuickAdapter<BillBean,BaseViewHolder>(R.layout.item_list_wallet_detail) {
    override fun convert(helper: BaseViewHolder, item: BillBean?) {
        item?.run {
            helper.setText(R.id.detail_title,this.sizeInfo)
            helper.setText(R.id.detail_time,this.dateCreatedStr)
            helper.setText(R.id.price,this.amount)
            helper.setText(R.id.detail_type,this.billTypeStr)
            // Taps on field_detail and delete reach the adapter's child-click listener, which
            // tells them apart by view id.
            helper.addOnClickListener(R.id.field_detail)
            helper.addOnClickListener(R.id.delete)
        }
    }
}
