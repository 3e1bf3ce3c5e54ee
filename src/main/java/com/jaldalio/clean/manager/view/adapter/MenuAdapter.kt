/*
 * Renders a menu entry per row as an icon, a label and a bracketed counter that shows only when
 * there is something to count.
 */
package com.jaldalio.clean.manager.view.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.CommonButtonModel

class MenuAdapter : BaseQuickAdapter<CommonButtonModel,BaseViewHolder>(R.layout.item_list_manager_menu){
    override fun convert(helper: BaseViewHolder, item: CommonButtonModel?) {
        item?.run {
            // url is passed to setImageResource, so it holds a drawable resource id rather than a
            // web address.
            helper.getView<AppCompatImageView>(R.id.image).setImageResource(this.url)
            helper?.setText(R.id.content,this.content)
            val count= helper.getView<AppCompatTextView>(R.id.count)
            // The text is always set, for example "(3)", but a count of 0 or below hides the view,
            // so "(0)" is never shown.
            count.text = "(" + this.count + ")"
            if(this.count>0){
                count.visibility= View.VISIBLE
            }else{
                count.visibility= View.GONE
            }

        }
    }

}
