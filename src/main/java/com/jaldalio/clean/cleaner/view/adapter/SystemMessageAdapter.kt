/*
 * Binds a system message's title, content and creation time, and loads its image with Glide,
 * hiding the image view when the message has no image URL.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.ChildMessageBean

class SystemMessageAdapter : BaseQuickAdapter<ChildMessageBean, BaseViewHolder>(R.layout.item_list_system_message){
    override fun convert(helper: BaseViewHolder, item: ChildMessageBean?) {
        if (item != null) {
            helper.setText(R.id.message_title,item.title)
            helper.setText(R.id.message_content,item.msgContent)
            helper.setText(R.id.message_time,item.dateCreatedStr)
            val picture = helper.getView<AppCompatImageView>(R.id.image)
            // The load is started even for a blank URL, and visibility is set right after.
            Glide.with(mContext).load(item.imageUrl).into(picture)
            // Because isBlank is used, a URL made only of spaces also hides the image.
            if(item.imageUrl.isBlank()){
                picture.visibility = View.GONE
            }else{
                picture.visibility = View.VISIBLE
            }
        }
    }
}
