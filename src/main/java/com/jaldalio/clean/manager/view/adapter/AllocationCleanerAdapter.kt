/*
 * Binds each cleaner in a selectable list row with name, phone, a checkbox image taken from the
 * bean's isCheck flag, and an avatar loaded by Glide with a fallback image. The adapter only draws
 * the flag. A tap on the checkbox goes to the base adapter's child-click listener, so the list's
 * owner must toggle isCheck and refresh the row.
 */
package com.jaldalio.clean.manager.view.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.CleanerBean
import com.jaldalio.clean.view.CircleImageView

/**
 * 分配保洁员
 */
class AllocationCleanerAdapter : BaseQuickAdapter<CleanerBean, BaseViewHolder>(R.layout.item_list_allocation_cleaner) {

    override fun convert(helper: BaseViewHolder, item: CleanerBean?) {
        item?.apply {
            helper.setText(R.id.cleaner_name, name)
            helper.setText(R.id.cleaner_phone, phone)
            val imageCheckbox = helper.getView<AppCompatImageView>(R.id.image_checkbox)
            // Both branches set an image, so a recycled row never keeps the previous item's
            // checkbox picture.
            if (isCheck) {
                imageCheckbox.setImageResource(R.mipmap.icon_checkbox_selected)
            } else {
                imageCheckbox.setImageResource(R.mipmap.icon_checkbox_unselected)
            }

            val cleanerPhoto = helper.getView<CircleImageView>(R.id.cleaner_photo)
            Glide.with(mContext)
                    .load(avatarUrl)
                    .error(R.mipmap.icon_clean_photo)
                    .into(cleanerPhoto)
            helper.addOnClickListener(R.id.image_checkbox)
        }
    }
}
