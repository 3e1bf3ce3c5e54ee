/*
 * Binds each abnormal-order item into the item_abnormal_order row, showing product name with size,
 * accepted date, order number, and a labelled penalty reason and amount; a null item skips
 * binding.
 */
package com.jaldalio.clean.cleaner.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.AbnormalOrderBean

/**
 * 异常单
 */
class AbnormalOrderAdapter : BaseQuickAdapter<AbnormalOrderBean, BaseViewHolder>(R.layout.item_abnormal_order) {
    override fun convert(helper: BaseViewHolder, item: AbnormalOrderBean?) {
        item?.let {
            // The two strings are joined with no separator, so "A" and "B" show as "AB".
            helper.setText(R.id.product_name_SizeInfo, it.productName.plus(it.sizeInfo))
            helper.setText(R.id.order_time, it.dateAccepntedStr)
            helper.setText(R.id.order_no, it.orderNo)
            helper.setText(R.id.BillBillType, "处罚原因：${it.billBillType}")
            helper.setText(R.id.BillAmount, "罚款金额：${it.billAmount}")
        }
    }
}
