/*
 * Shows chosen images in small cells, loading each ImageBean's imagePath through Glide.
 */
package com.jaldalio.clean.cleaner.view.adapter


import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ImageBean

/**
 * 选择图片
 */
class CommonImage60Adapter : BaseQuickAdapter<ImageBean, BaseViewHolder>(R.layout.item_list_image_60) {
    override fun convert(helper: BaseViewHolder, item: ImageBean?) {
        item?.let {
            val iv = helper.getView<AppCompatImageView>(R.id.image)
            Glide.with(mContext).load(it.imagePath).into(iv)
            // Registers the delete icon with the adapter's child-click listener, so the screen
            // that owns the adapter handles removal by position.
            helper.addOnClickListener(R.id.deleteImage)
        }
    }
}
