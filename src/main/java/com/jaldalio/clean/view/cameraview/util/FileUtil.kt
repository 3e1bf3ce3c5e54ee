/*
 * Persists a bitmap and reports where it went. The returned path is the caller's only way to find
 * the file, and an empty one means writing failed.
 */
package com.jaldalio.clean.view.cameraview.util

import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtil {
    /**
     * Saves the bitmap as a JPEG in the folder dir of the external storage and returns its path,
     * or "" when it cannot be written.
     */
    fun saveBitmap(dir: String, bitmap: Bitmap): String {
        // The folder is relative to the external storage root, so a dir such as "a/b" creates
        // nested folders.
        val folder = File(Environment.getExternalStorageDirectory(), dir)
        val file = File(folder, "picture_${System.currentTimeMillis()}.jpg")
        return try {
            folder.mkdirs()
            // use closes the stream even if writing throws. Only an IOException from opening or
            // writing leads to the empty result.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            file.path
        } catch (e: IOException) {
            ""
        }
    }
}
