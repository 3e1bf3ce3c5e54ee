/*
 * Binds one CleanTime into each row of the work schedule time list. It writes the time text, then
 * styles the row by whether the slot is reserved: green background, white text and a visible
 * reserved label, or gray background, gray text and the label removed.
 */
package com.jaldalio.clean.manager.view.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.CleanTime

class WorkScheduleTimeAdapter : BaseQuickAdapter<CleanTime, BaseViewHolder>(R.layout.item_list_work_schedule_time) {

    override fun convert(helper: BaseViewHolder, item: CleanTime?) {
        // A null item returns early, so that row keeps whatever it showed before.
        item?: return

        val time = helper.getView<AppCompatTextView>(R.id.time)
        val field = helper.getView<LinearLayoutCompat>(R.id.field_time)
        val alreadyReserved = helper.getView<AppCompatTextView>(R.id.already_reserved)

        time.text = item.time

        // Both branches set the background, the text color and the label visibility, because a
        // recycled row would otherwise keep the previous item's styling.
        if (item.isReserved) {
            field.setBackgroundResource(R.drawable.date_green_background)
            time.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            alreadyReserved.visibility = View.VISIBLE
        } else {
            field.setBackgroundResource(R.drawable.date_gray_background)
            time.setTextColor(ContextCompat.getColor(mContext, R.color.gray))
            alreadyReserved.visibility = View.GONE
        }
    }

}
