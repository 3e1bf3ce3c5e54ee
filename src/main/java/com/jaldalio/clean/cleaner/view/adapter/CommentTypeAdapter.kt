/*
 * Maps integer comment-tag codes 0 to 7 to fixed Chinese labels, using the clean-type row layout.
 */
package com.jaldalio.clean.cleaner.view.adapter


import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R

/**
 * 标签列表
 */
class CommentTypeAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_list_clean_type) {
    override fun convert(helper: BaseViewHolder, item: Int) {
        val tv = helper.getView<AppCompatTextView>(R.id.clean_type)
        // A code outside 0–7 matches no branch and leaves the text unchanged, so a recycled row
        // keeps the previous tag's label.
        when(item){
            0->tv.text = "准时到达"
            1->tv.text = "服务专业"
            2->tv.text = "态度热情"
            3->tv.text = "工具齐全"
            4->tv.text = "着装规范"
            5->tv.text = "价格合理"
            6->tv.text = "私下收费"
            7->tv.text = "专业不足"
        }
    }
}
