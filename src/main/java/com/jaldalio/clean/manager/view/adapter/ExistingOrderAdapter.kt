/*
 * Binds an existing-order row with four text fields from a ManagerOrderBean: service start time,
 * product name, size and address, with no status or actions.
 */
package com.jaldalio.clean.manager.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ManagerOrderBean

/**
 * 已存在工单列表
 */
class ExistingOrderAdapter : BaseQuickAdapter<ManagerOrderBean, BaseViewHolder>(R.layout.item_list_existion_order) {

    override fun convert(helper: BaseViewHolder, item: ManagerOrderBean?) {
        // A null item binds nothing, so a recycled row keeps its previous text.
        item?.apply {
            helper.setText(R.id.appoint_service_date, startTimeStr)
            helper.setText(R.id.cleaner_type, productName)
            helper.setText(R.id.room_area, sizeInfo)
            helper.setText(R.id.address, address)
        }
    }
}
