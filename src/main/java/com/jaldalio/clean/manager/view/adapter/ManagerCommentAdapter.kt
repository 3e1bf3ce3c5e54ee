/*
 * Binds one customer comment per row: avatar, nickname or a mask, text, date, an optional product
 * line and a star rating, plus two nested lists. Each bind builds a fresh four-column grid of
 * comment types and a fresh horizontal strip of comment images. Tapping an image opens
 * CheckImageActivity with that image's position and the full image list of the same comment.
 */
package com.jaldalio.clean.manager.view.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.CommentBean
import com.jaldalio.clean.cleaner.view.activity.me.CheckImageActivity
import com.jaldalio.clean.cleaner.view.adapter.CommentImageAdapter
import com.jaldalio.clean.cleaner.view.adapter.CommentTypeAdapter
import com.jaldalio.clean.view.FloatRatingBar

class ManagerCommentAdapter : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_list_manager_comment){
    override fun convert(helper: BaseViewHolder, item: CommentBean?) {
        item?.run {
            Glide.with(mContext).load(avatar).into(helper!!.getView<AppCompatImageView>(R.id.cleanPhoto))

        // Anonymous comments show "***" in place of the nickname, and both branches set the text
        // so a recycled holder never keeps the previous row's name.
        if(isAnonymous){
            helper!!.setText(R.id.cleanName,"***")
        }else{
            helper!!.setText(R.id.cleanName,nickName)
        }

        helper.setText(R.id.commentContent,content)
        helper.setText(R.id.createDate,dateCreatedStr)
        val productInfo = helper.getView<AppCompatTextView>(R.id.product_info)
        productInfo.text = this.productInfo
        // TextUtils.isEmpty treats null and "" alike, so a missing product line collapses the view
        // instead of leaving a blank gap. Visibility is set in both branches because holders are
        // reused.
        if (TextUtils.isEmpty(this.productInfo)){
            productInfo.visibility = View.GONE
        }else{
            productInfo.visibility = View.VISIBLE
        }

            helper.getView<FloatRatingBar>(R.id.rating_bar).setRate(starCount)
        val commentRecyclerView = helper.getView<RecyclerView>(R.id.commentRecyclerView)
        val commentImageRecyclerView = helper.getView<RecyclerView>(R.id.commentImageRecyclerView)

        // New child adapters and layout managers are created on every bind, so nothing from a
        // recycled row's nested lists carries over.
        val commentTypeAdapter = CommentTypeAdapter()
        val commentTypeData = commentTypes
        commentRecyclerView.layoutManager = GridLayoutManager(mContext,4)
        commentRecyclerView.adapter = commentTypeAdapter
        commentTypeAdapter.setNewData(commentTypeData)

        val commentImages = this.commentImages
        val commentImageListData = commentImages
        val commentImageLayoutManager = LinearLayoutManager(mContext)
        commentImageLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        commentImageRecyclerView.layoutManager = commentImageLayoutManager
        val commentImageAdapter = CommentImageAdapter()
        commentImageRecyclerView.adapter = commentImageAdapter
        commentImageAdapter.setNewData(commentImageListData)

        // The listener captures this item's commentImages, so the tapped position indexes the same
        // list that is sent to the viewer. For example, tapping the second image of three sends
        // position 1 with all three paths.
        commentImageAdapter.setOnItemClickListener { adapter, view, position ->
            val dataList = ArrayList<String>()
            dataList.clear()
            dataList.addAll(commentImages!!)
            val intent = Intent(mContext, CheckImageActivity::class.java)
            intent.putExtra("position", position)
            intent.putStringArrayListExtra("images", dataList)
            mContext.startActivity(intent)
        }

        }


    }
}
