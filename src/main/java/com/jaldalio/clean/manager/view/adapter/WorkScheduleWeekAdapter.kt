/*
 * Binds one ScheduleBean into each row of the week list, showing its day and date and painting the
 * row green when isCheck is set, gray otherwise. The adapter only reads isCheck, so whatever
 * changes that flag must also refresh the adapter for the highlight to move.
 */
package com.jaldalio.clean.manager.view.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ScheduleBean

class WorkScheduleWeekAdapter : BaseQuickAdapter<ScheduleBean, BaseViewHolder>(R.layout.item_list_week) {

    override fun convert(helper: BaseViewHolder, item: ScheduleBean?) {
        // Null items are skipped, leaving the recycled row unchanged.
        item?: return

        val week = helper.getView<AppCompatTextView>(R.id.week)
        val date = helper.getView<AppCompatTextView>(R.id.date)
        val field = helper.getView<LinearLayoutCompat>(R.id.field_week)

        week.text = item.day
        date.text = item.date

        // Each branch resets the background and both text colors, so a recycled row never keeps a
        // stale highlight.
        if (item.isCheck) {
            field.setBackgroundResource(R.drawable.date_week_green_background)
            week.setTextColor(ContextCompat.getColor(mContext, R.color.green))
            date.setTextColor(ContextCompat.getColor(mContext, R.color.green))
        } else {
            field.setBackgroundResource(R.drawable.date_gray_background)
            week.setTextColor(ContextCompat.getColor(mContext, R.color.gray))
            date.setTextColor(ContextCompat.getColor(mContext, R.color.gray))
        }
    }
}
