/*
 * Shows a part-time service project per row as its name with a checkbox icon. isSelected == 1
 * draws the checked icon and any other value draws the unchecked one.
 */
package com.jaldalio.clean.manager.view.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.PartTime

class ServiceProjectPartTimeAdapter : BaseQuickAdapter<PartTime, BaseViewHolder>(R.layout.item_list_service_project){
    override fun convert(helper: BaseViewHolder, item: PartTime?) {
        item?.run {
            helper?.setText(R.id.projectName,name)
            val imageCheckbox = helper?.getView<AppCompatImageView>(R.id.image_checkbox)
            // Both branches set the icon so a recycled row never keeps another project's check
            // state.
            if(isSelected == 1){
                imageCheckbox!!.setImageResource(R.mipmap.icon_checkbox_selected)
            }else{
                imageCheckbox!!.setImageResource(R.mipmap.icon_checkbox_unselected)
            }
        }
    }
}
