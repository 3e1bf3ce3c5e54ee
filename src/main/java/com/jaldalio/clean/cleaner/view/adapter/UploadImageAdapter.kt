/*
 * Shows each picked LocalMedia as a thumbnail loaded from its compressPath, logs the item's size,
 * and registers its delete button as a child click.
 */
package com.jaldalio.clean.cleaner.view.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.utils.JLog
import com.luck.picture.lib.entity.LocalMedia

class UploadImageAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_list_image_60){

    override fun convert(helper: BaseViewHolder, item: LocalMedia?) {
        if (item != null) {
            val picture = helper.getView<AppCompatImageView>(R.id.image)
            Glide.with(mContext).load(item.compressPath).into(picture)
            JLog.e("看看图片现在多大==== ${item.size}")
            // The delete click is registered per row, so the click handler gets the position of
            // the image to remove.
            helper.addOnClickListener(R.id.deleteImage)
        }
    }
}
