/*
 * Binds a comment row: the avatar through Glide with a fallback icon, the name masked when the
 * comment is anonymous, the text, the star rating, a four-column grid of tag labels and a
 * horizontal strip of photos. Each bind builds fresh nested adapters for the tags and the photos.
 * A recycled row therefore shows only this comment's lists. Tapping a photo opens
 * CheckImageActivity with the tapped position and a copy of the whole photo list.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.content.Intent

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.CommentBean
import com.jaldalio.clean.cleaner.view.activity.me.CheckImageActivity
import com.jaldalio.clean.view.FloatRatingBar

/**
 * 评论列表
 */
class CommentAdapter : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_list_comment) {
    override fun convert(helper: BaseViewHolder, item: CommentBean?) {
        item?.let {
            val cleanPhotoImg = helper.getView<AppCompatImageView>(R.id.cleanPhoto)
            // If the avatar load fails, the local placeholder icon is shown instead.
            Glide.with(mContext).load(item.avatar).error(R.mipmap.icon_clean_photo).into(cleanPhotoImg)
            if (it.isAnonymous) {
                helper.setText(R.id.cleanName, "***")
            } else {
                helper.setText(R.id.cleanName, item.nickName)
            }
            helper.setText(R.id.comment_desc, it.content)
            val ratingBar = helper.getView<FloatRatingBar>(R.id.rating_bar)
            ratingBar.setRate(it.starCount)
            val recyclerView = helper.getView<RecyclerView>(R.id.commentRecyclerView)
            val imageRecyclerView = helper.getView<RecyclerView>(R.id.commentImageRecyclerView)
            val commentTypeAdapter = CommentTypeAdapter()
            val list = item.commentTypes
            // Four tag labels per row; CommentTypeAdapter turns each tag code into its text.
            recyclerView.layoutManager = GridLayoutManager(mContext,4)
            recyclerView.adapter = commentTypeAdapter
            commentTypeAdapter.setNewData(list)
            val imageList = item.commentImages
            val commentImageAdapter = CommentImageAdapter()
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = RecyclerView.HORIZONTAL
            imageRecyclerView.layoutManager = linearLayoutManager
            imageRecyclerView.adapter = commentImageAdapter
            commentImageAdapter.setNewData(imageList)
            // The listener captures this comment's imageList, so position indexes the same list
            // the strip is showing.
            commentImageAdapter.setOnItemClickListener { _, _, position ->
                val images = ArrayList<String>()
                images.clear()
                // The list is copied into an ArrayList because putStringArrayListExtra takes that
                // type.
                images.addAll(imageList)
                mContext.startActivity(Intent(mContext,CheckImageActivity::class.java).apply {
                    putExtra("position",position)
                    putStringArrayListExtra("images",images)
                })
            }
        }
    }
}
