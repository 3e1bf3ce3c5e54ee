/*
 * Shows each cleaner type's name in the clean_type text view of item_list_clean_type; a null item
 * skips binding.
 */
package com.jaldalio.clean.cleaner.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.CleanerType

/**
 * 清洗员类型
 */
class CleanTypeAdapter : BaseQuickAdapter<CleanerType, BaseViewHolder>(R.layout.item_list_clean_type) {
    override fun convert(helper: BaseViewHolder, item: CleanerType?) {
        item?.let {
            helper.setText(R.id.clean_type,item.name)
        }
    }
}
