/*
 * Binds a row in the manager's cleaner list from one CleanerBean, showing the avatar, name, an
 * employment-type label and a pause marker.
 */
package com.jaldalio.clean.manager.view.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.CleanerBean

/**
 * 保洁员列表
 */
class CleanerAdapter : BaseQuickAdapter<CleanerBean, BaseViewHolder>(R.layout.item_list_manager_cleaner) {

    override fun convert(helper: BaseViewHolder, item: CleanerBean?) {
        item?.apply {
            val photo = helper.getView<AppCompatImageView>(R.id.cleaner_photo)
            Glide.with(mContext)
                    .load(imageUrl)
                    .error(R.mipmap.icon_default_manager_photo)
                    .into(photo)
            helper.setText(R.id.cleaner_name, name)
            val cleanerStatus = helper.getView<AppCompatTextView>(R.id.cleaner_status)
            // Only cleanerType 2 counts as part-time, and every other value, including unexpected
            // ones, shows full-time.
            if (cleanerType == 2) {
                cleanerStatus.text = mContext.getString(R.string.part_time_job_cleaner)
            } else {
                cleanerStatus.text = mContext.getString(R.string.full_time_cleaner)
            }
            val cleanerState = helper.getView<AppCompatTextView>(R.id.cleaner_state)
            // Status 2 shows a red pause-order label. Otherwise the text is cleared and colored
            // transparent, which resets a recycled row that last showed a paused cleaner.
            if (status == 2) {
                cleanerState.text = mContext.getString(R.string.pause_order)
                cleanerState.setTextColor(ContextCompat.getColor(mContext, R.color.red))
            } else {
                cleanerState.text = ""
                cleanerState.setTextColor(ContextCompat.getColor(mContext, R.color.transparency))
            }

        }

    }
}
