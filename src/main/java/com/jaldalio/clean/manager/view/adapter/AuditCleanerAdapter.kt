/*
 * Binds a cleaner awaiting audit: the avatar through Glide with a default manager image on error,
 * the name, and a colored status label chosen from the numeric status.
 */
package com.jaldalio.clean.manager.view.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.CleanerBean

/**
 * 待审核保洁员列表
 */
class AuditCleanerAdapter : BaseQuickAdapter<CleanerBean, BaseViewHolder>(R.layout.item_list_audit_cleaner) {

    override fun convert(helper: BaseViewHolder, item: CleanerBean?) {
        item?.apply {
            val photo = helper.getView<AppCompatImageView>(R.id.cleaner_photo)
            Glide.with(mContext)
                    .load(imageUrl)
                    .error(R.mipmap.icon_default_manager_photo)
                    .into(photo)
            helper.setText(R.id.cleaner_name, name)
            // Status 0 gives a green under-review label, 1 a gray passed label and 2 a red
            // not-passed label. Any other value sets neither text nor color, so a recycled row
            // keeps what the previous item showed in that view.
            when (status) {
                0 -> {
                    helper.setText(R.id.cleaner_status, R.string.under_review)
                    helper.setTextColor(R.id.cleaner_status, ContextCompat.getColor(mContext, R.color.green))
                }
                1 -> {
                    helper.setText(R.id.cleaner_status, R.string.already_passed)
                    helper.setTextColor(R.id.cleaner_status, ContextCompat.getColor(mContext, R.color.gray))
                }
                2 -> {
                    helper.setText(R.id.cleaner_status, R.string.not_pass)
                    helper.setTextColor(R.id.cleaner_status, ContextCompat.getColor(mContext, R.color.red))
                }
            }
        }

    }
}
