// Stand-in for youth Banner 1.x (com.youth.banner, not served here), written from this app's calls: a pager
// of images shown through the given ImageLoader, turning to the next page on a timer, reporting page clicks.
package com.youth.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.youth.banner.loader.ImageLoader

fun interface OnBannerListener {
    fun OnBannerClick(position: Int)
}

/**
 * Unlike youth Banner 1.x, which draws circle indicator dots over the pages by default and loops
 * past the last page without a jump, this stub shows only the pager. After the last page, its
 * timer sets the pager back to page 0.
 */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val pager = ViewPager(context)
    private val handler = Handler(Looper.getMainLooper())
    private var images: List<*> = emptyList<Any>()
    private var imageLoader: ImageLoader? = null
    private var listener: OnBannerListener? = null
    private var delayTime = 2000
    private var playing = false

    private val turnPage = object : Runnable {
        override fun run() {
            val count = pager.adapter?.count ?: 0
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            handler.postDelayed(this, delayTime.toLong())
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImages(images: List<*>): Banner {
        this.images = images
        return this
    }

    fun setImageLoader(imageLoader: ImageLoader): Banner {
        this.imageLoader = imageLoader
        return this
    }

    /** Milliseconds each page stays before the next one. */
    fun setDelayTime(delayTime: Int): Banner {
        this.delayTime = delayTime
        return this
    }

    fun setOnBannerListener(listener: OnBannerListener): Banner {
        this.listener = listener
        return this
    }

    /** Builds the pages from the images set so far and starts turning them. */
    fun start(): Banner {
        val paths = images.toList()
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = paths.size

            override fun isViewFromObject(view: View, page: Any): Boolean = view === page

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val loader = imageLoader
                val view = loader?.createImageView(context) ?: ImageView(context)
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                paths[position]?.let { loader?.displayImage(context, it, view) }
                view.setOnClickListener { listener?.OnBannerClick(position) }
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                container.removeView(page as View)
            }
        }
        startAutoPlay()
        return this
    }

    fun startAutoPlay() {
        handler.removeCallbacks(turnPage)
        playing = true
        handler.postDelayed(turnPage, delayTime.toLong())
    }

    fun stopAutoPlay() {
        playing = false
        handler.removeCallbacks(turnPage)
    }

    /** The timer waits while the user holds a page, and starts over when the finger is lifted. */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (playing) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> handler.removeCallbacks(turnPage)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handler.removeCallbacks(turnPage)
                    handler.postDelayed(turnPage, delayTime.toLong())
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (playing) startAutoPlay()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }
}
