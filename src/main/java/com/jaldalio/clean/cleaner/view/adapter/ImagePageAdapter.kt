/*
 * Pages through a list of image URLs, creating one PhotoView per page when the ViewPager asks for
 * it and loading the image with Glide. The object returned for each page is the view itself. That
 * is why isViewFromObject compares the two directly and destroyItem casts the object back to a
 * View to remove it.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

import java.util.ArrayList

/**
 * ViewPager adapter that shows each image URL in a zoomable PhotoView
 */

class ImagePageAdapter : PagerAdapter {
    private var mImageUrl: ArrayList<String>
    private val mContext: Context
    constructor(mImageUrl: ArrayList<String>, mContext: Context) {
        this.mImageUrl = mImageUrl
        this.mContext = mContext
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageUrl: String = mImageUrl[position]
        val imageView = PhotoView(mContext)
        // Glide loads the image asynchronously, so the view is added to the container before the
        // picture arrives.
        Glide.with(mContext).load(imageUrl).into(imageView)
        container.addView(imageView)
        imageView.setOnClickListener {
        }

        return imageView
    }


    override fun getCount(): Int = if (mImageUrl.isNotEmpty()) mImageUrl.size else 0



    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

}
