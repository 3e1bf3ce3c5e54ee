// Stand-in for youth Banner 1.x's image loader (com.youth.banner.loader, not served here): the Banner asks it
// for each page's ImageView and has it show the page's image; the app's subclass does the loading.
package com.youth.banner.loader

import android.content.Context
import android.widget.ImageView

abstract class ImageLoader {
    open fun createImageView(context: Context): ImageView = ImageView(context)

    abstract fun displayImage(context: Context, path: Any, imageView: ImageView)
}
