/*
 * Plays a finished-cleaning video from a url, with a poster decoded from a local file. initView
 * reads both values from the intent and sets up the player. Back first lets the player handle the
 * press, and pausing releases every player.
 */
package com.jaldalio.clean.cleaner.view.activity.order

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle

import cn.jzvd.Jzvd

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_preview_video.*

/**
 * 描述: 视频预览页面
 */
class PreviewVideoActivity : BaseActivity() {

    private var mVideoUrl = ""

    private var mVideoPath: String? = null

    private var mBitmap: Bitmap? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_video)
        initView()
        initClick()

    }

    private fun initView() {
        // Both extras are required: !! throws at startup if either "video_url" or "video_path" is
        // missing.
        mVideoUrl = intent.getStringExtra("video_url")!!
        mVideoPath = intent.getStringExtra("video_path")!!
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)

        jz_video.setUp(mVideoUrl, "打扫完成视频预览")
        // decodeFile returns null when the file can't be decoded, and then no poster image is
        // shown.
        mBitmap = BitmapFactory.decodeFile(mVideoPath)
        jz_video.posterImageView.setImageBitmap(mBitmap)
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe { onBackPressed() }
    }

    override fun onBackPressed() {
        // When Jzvd reports that it handled the press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so no video keeps playing once the page is hidden.
        Jzvd.releaseAllVideos()
    }
}
