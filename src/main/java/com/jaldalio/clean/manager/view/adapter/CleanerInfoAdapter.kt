/*
 * Binds a cleaner attached to an order's detail view, showing the avatar with a fallback image and
 * the name.
 */
package com.jaldalio.clean.manager.view.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.CleanerInfo
import com.jaldalio.clean.view.CircleImageView

/**
 * 工单详情 保洁员列表
 */
class CleanerInfoAdapter : BaseQuickAdapter<CleanerInfo, BaseViewHolder>(R.layout.item_list_cleaner_info) {

    override fun convert(helper: BaseViewHolder, item: CleanerInfo?) {
        item?.apply {
            val cleanerPhoto = helper.getView<CircleImageView>(R.id.cleaner_photo)
            Glide.with(mContext)
                    .load(avatarUrl)
                    .error(R.mipmap.icon_clean_photo)
                    .into(cleanerPhoto)
            helper.setText(R.id.cleaner_name, name)
            // The contact button only registers with the base adapter's child-click callback. The
            // list's owner decides what contacting does, using the clicked position.
            helper.addOnClickListener(R.id.contact_cleaner)
        }
    }
}
