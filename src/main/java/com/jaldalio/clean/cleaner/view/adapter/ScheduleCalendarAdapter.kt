/*
 * Renders one day of a week strip per item, writing the bean's day name and date into two text
 * views. A checked day gets a green background and green text, and every other day gets gray. The
 * highlight follows isCheck alone, so the caller changes which day is selected by flipping that
 * flag and refreshing the list.
 */
package com.jaldalio.clean.cleaner.view.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ScheduleBean

internal class ScheduleCalendarAdapter : BaseQuickAdapter<ScheduleBean, BaseViewHolder>(R.layout.item_list_week) {
    override fun convert(helper: BaseViewHolder, item: ScheduleBean?) {
        if (item != null) {
            val week = helper.getView(R.id.week) as AppCompatTextView
            val date = helper.getView(R.id.date) as AppCompatTextView
            val fieldWeek = helper.getView(R.id.field_week) as LinearLayoutCompat
            week.text = item.day
            date.text = item.date
            // Both branches set the background and both text colours, so a recycled row never
            // keeps another day's highlight.
            if (item.isCheck){
                fieldWeek.setBackgroundResource(R.drawable.date_week_green_background)
                week.setTextColor(ContextCompat.getColor(mContext,R.color.green))
                date.setTextColor(ContextCompat.getColor(mContext,R.color.green))
            }else{
                fieldWeek.setBackgroundResource(R.drawable.date_gray_background)
                week.setTextColor(ContextCompat.getColor(mContext,R.color.gray))
                date.setTextColor(ContextCompat.getColor(mContext,R.color.gray))
            }
        }
    }
}
