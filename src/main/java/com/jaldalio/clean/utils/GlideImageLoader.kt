/*
 * The banner calls displayImage for each page; the path, whatever its type, goes straight to
 * Glide's load, which picks the loader for it.
 */
package com.jaldalio.clean.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

/**
 * Loads the banner's images (their URLs) with Glide.
 */
class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        Glide.with(context).load(path).into(imageView)
    }
}
