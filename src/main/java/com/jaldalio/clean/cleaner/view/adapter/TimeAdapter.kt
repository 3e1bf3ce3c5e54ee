/*
 * Shows one selectable time slot per row, styled by whether that slot is already reserved.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.CleanTime

class TimeAdapter : BaseQuickAdapter<CleanTime, BaseViewHolder>(R.layout.item_list_time) {
    override fun convert(helper: BaseViewHolder, item: CleanTime?) {
        if (item != null) {
            val time = helper.getView<AppCompatTextView>(R.id.time)
            val fieldTime = helper.getView<LinearLayoutCompat>(R.id.field_time)
            val alreadyReserved = helper.getView<AppCompatTextView>(R.id.already_reserved)
            time.text = item.time
            // Reserved slots get a green background, white text and a visible reserved label. Free
            // slots get a gray background, gray text and no label. Both branches set all three, so
            // a recycled row never keeps the other state's look.
            if(item.isReserved){// 已被预约
                fieldTime.setBackgroundResource(R.drawable.date_green_background)
                time.setTextColor(ContextCompat.getColor(mContext,R.color.white))
                alreadyReserved.visibility = View.VISIBLE
            }else{
                fieldTime.setBackgroundResource(R.drawable.date_gray_background)
                time.setTextColor(ContextCompat.getColor(mContext,R.color.gray))
                alreadyReserved.visibility = View.GONE
            }
        }
    }
}
