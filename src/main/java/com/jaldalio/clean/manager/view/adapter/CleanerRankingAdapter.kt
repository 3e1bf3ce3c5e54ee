/*
 * Renders a ranking row whose rank comes from the row's position in the list, not from the bean.
 * Its score column depends on the type passed to the constructor.
 */
package com.jaldalio.clean.manager.view.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.CleanerRankingBean
import com.jaldalio.clean.view.CircleImageView

/**
 * 保洁员排行榜
 */
class CleanerRankingAdapter(private val type: Int) :
        BaseQuickAdapter<CleanerRankingBean, BaseViewHolder>(R.layout.item_list_cleaner_ranking) {

    override fun convert(helper: BaseViewHolder, item: CleanerRankingBean?) {
        item?.apply {
            // layoutPosition starts at zero, so the first row shows rank 1.
            val position = helper.layoutPosition + 1
            val ranking = helper.getView<AppCompatTextView>(R.id.ranking)
            ranking.text = position.toString() + ""
            // Ranks 1 to 3 get medal backgrounds. From rank 4 the background becomes a transparent
            // color, so a recycled top-three row loses its medal.
            when (position) {
                1 -> ranking.setBackgroundResource(R.mipmap.icon_no1)
                2 -> ranking.setBackgroundResource(R.mipmap.icon_no2)
                3 -> ranking.setBackgroundResource(R.mipmap.icon_no3)
                else -> ranking.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparency))
            }
            val cleanerPhoto = helper.getView<CircleImageView>(R.id.cleaner_photo)
            Glide.with(mContext)
                    .load(imageUrl)
                    .error(R.mipmap.icon_clean_photo)
                    .into(cleanerPhoto)
            // Type 0 formats orderCount into the count string resource. Any other type shows the
            // rating followed by the points suffix, so a rating of 4.5 appears as 4.5分.
            if (type == 0) {
                val string = mContext.getString(R.string.cleaner_order_count, orderCount)
                helper.setText(R.id.order_count, String.format(string))
            } else {
                helper.setText(R.id.order_count, "$rating"+"分")
            }

        }
    }

}
