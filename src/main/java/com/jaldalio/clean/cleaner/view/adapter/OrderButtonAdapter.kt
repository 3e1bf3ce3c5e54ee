/*
 * Renders each button model as a text label whose background and text colour follow its colour
 * code. Code 1 gives the gray background with gray text, and code 2 gives the green background
 * with white text. Any other code keeps the style from the layout or from an earlier bind of a
 * recycled row.
 */
package com.jaldalio.clean.cleaner.view.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.CommonButtonModel

class OrderButtonAdapter() : BaseQuickAdapter<CommonButtonModel, BaseViewHolder>(R.layout.item_list_order_button){

    override fun convert(helper: BaseViewHolder, item: CommonButtonModel?) {
        if (item != null) {
            val button: AppCompatTextView = helper.getView(R.id.button)
            button!!.text = item.content
            when (item.color) {
                1 -> {
                    button.setBackgroundResource(R.drawable.gray_order_background)
                    // mContext is the base adapter's context field, used here to resolve the
                    // colour resource.
                    button.setTextColor(ContextCompat.getColor(mContext, R.color.gray))
                }
                2 -> {
                    button.setBackgroundResource(R.drawable.green_order_background)
                    button.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                }
            }
        }
    }

}
