/*
 * Loads the URL as a bitmap through Glide on a plain thread, inserts it into MediaStore under a
 * timestamped title, and reports the outcome as a toast on the main thread.
 */
package com.jaldalio.clean.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast
import com.bumptech.glide.Glide

/**
 * Saves a picture from the network into the phone's gallery.
 */
object SaveNetPhotoUtils {
    /** Downloads the picture on a worker thread, adds it to the gallery and says whether that worked. */
    fun savePhoto(context: Context, url: String) {
        // Only the application context is captured by the thread, so the caller's context is not
        // held while the download runs.
        val appContext = context.applicationContext
        Thread {
            val saved = try {
                // submit().get() blocks until the image is loaded, which is why this runs off the
                // main thread. Any failure from Glide or from the insert lands in the catch and
                // counts as not saved.
                val bitmap = Glide.with(appContext).asBitmap().load(url).submit().get()
                MediaStore.Images.Media.insertImage(
                    appContext.contentResolver, bitmap, "clean_${System.currentTimeMillis()}", null
                ) != null
            } catch (e: Exception) {
                JLog.e("savePhoto $url: $e")
                false
            }
            // A toast has to be shown from the main looper, not from this worker thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(appContext, if (saved) "图片已保存到相册" else "保存失败", Toast.LENGTH_SHORT).show()
            }
        }.start()
    }
}
