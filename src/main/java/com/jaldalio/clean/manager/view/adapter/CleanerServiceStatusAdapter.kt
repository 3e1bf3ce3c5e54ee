/*
 * Binds one step of a cleaner's service timeline: the step label and its time, plus a marker image
 * shown only on the step flagged as current.
 */
package com.jaldalio.clean.manager.view.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.StatusInfo

/**
 * 保洁员服务进度适配器
 */
class CleanerServiceStatusAdapter :
        BaseQuickAdapter<StatusInfo, BaseViewHolder>(R.layout.item_list_cleaner_service_status) {

    override fun convert(helper: BaseViewHolder, item: StatusInfo?) {
        item?.apply {
            helper.setText(R.id.service_status, statusStr)
            helper.setText(R.id.service_time, dateStr)
            val statusImage = helper.getView<AppCompatImageView>(R.id.status_image)
            // INVISIBLE rather than GONE keeps the marker's space, so rows stay aligned whether or
            // not they hold the current step.
            if (isCurrentStatus) {
                statusImage.visibility = View.VISIBLE
            } else {
                statusImage.visibility = View.INVISIBLE
            }
        }
    }

}
