/*
 * Loads each comment photo, given as a string passed straight to Glide, into the row's image view;
 * a null entry skips the load, so a recycled row keeps its earlier image.
 */
package com.jaldalio.clean.cleaner.view.adapter


import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R

/**
 * 留言图
 */
class CommentImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_comment_image) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        item?.let {
            val iv = helper.getView<AppCompatImageView>(R.id.image)
            Glide.with(mContext).load(item).into(iv)
        }
    }
}
