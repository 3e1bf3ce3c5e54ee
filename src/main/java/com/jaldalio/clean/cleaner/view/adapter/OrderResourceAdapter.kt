/*
 * Shows each order resource in a row that holds both an image view and a video view, with only one
 * made visible per item. Pictures are loaded by Glide and videos play in a VideoView with a
 * MediaController. The label tells whether the resource came from the cleaner or the customer.
 * Items with a null or empty resource string are skipped entirely, leaving the recycled row
 * unchanged.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.MediaController
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.OrderResourceBean

internal class OrderResourceAdapter : BaseQuickAdapter<OrderResourceBean, BaseViewHolder>
    (R.layout.item_list_order_resource){
    override fun convert(helper: BaseViewHolder, item: OrderResourceBean?) {
        val gson = Gson()
        Log.d("日志", gson.toJson(item))
        // The whole bean is serialised to JSON for the log on every bind, before the null check.
        if (item != null && !TextUtils.isEmpty(item.resource)) {
            // A resourceType other than 1 or 2 matches neither branch, so the row keeps its
            // previous label and visibility.
            if (item.resourceType==1){ // 1图片 2视频
                // Any source type other than 2, including 1, gets the cleaner label.
                if (item.resourceSourceType==2){ // 资源来源类型 1保洁 2客户
                    helper.setText(R.id.tv_type,"客赔图片")
                }else{
                    helper.setText(R.id.tv_type,"保洁图片")
                }
                helper.setVisible(R.id.image,true)
                helper.setVisible(R.id.videoView,false)
                Glide.with(mContext).load(item.resource).into(helper.getView(R.id.image) as AppCompatImageView)
            }
            if (item.resourceType==2){
                if (item.resourceSourceType==2){
                    helper.setText(R.id.tv_type,"客赔视频")
                }else{
                    helper.setText(R.id.tv_type,"保洁视频")
                }
                Log.d("日志22222", gson.toJson(item))
                helper.setVisible(R.id.image,false)
                helper.setVisible(R.id.videoView,true)
                val videoView = helper.getView(R.id.videoView) as VideoView
                videoView.setVideoURI(Uri.parse(item.resource))
                val lp = videoView.layoutParams
                //这里设置的是高度，所以为它的高设置了布局的高度为手机屏幕的高
                lp.width = mContext.resources.displayMetrics.widthPixels - 1
                lp.height = mContext.resources.displayMetrics.heightPixels
                videoView.layoutParams = lp
                val mc = MediaController(mContext)
                videoView.setMediaController(mc)
                // Playback starts as soon as the row binds, with a new MediaController attached
                // each time.
                videoView.start()
            }

        }

    }
}
