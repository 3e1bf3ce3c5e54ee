/*
 * Measures Glide's default disk cache folder under the app cache directory and clears both of
 * Glide's caches; one shared instance comes from getInstance.
 */
package com.jaldalio.clean.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File
import java.util.Locale

/**
 * Size and clearing of Glide's image cache (the settings screen's "clear cache").
 */
class GlideCacheUtil private constructor() {

    /** The disk cache's size as shown in the settings, e.g. "0kb", "356kb", "12.40MB". */
    fun getCacheSize(context: Context): String = formatSize(folderSize(cacheDir(context)))

    /** Empties the memory cache (on the main thread, where it is called) and, on a worker thread, the disk cache. */
    fun clearImageAllCache(context: Context) {
        val appContext = context.applicationContext
        Glide.get(appContext).clearMemory()
        // Glide forbids clearing the disk cache on the main thread, hence the separate thread; the
        // application context keeps it from holding a screen.
        Thread { Glide.get(appContext).clearDiskCache() }.start()
    }

    private fun cacheDir(context: Context) = File(context.cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)

    /**
     * Sums file sizes recursively; a folder that cannot be listed counts as 0, and so does a
     * missing file.
     */
    private fun folderSize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { folderSize(it) } ?: 0L else file.length()

    private fun formatSize(bytes: Long): String {
        val kb = bytes / 1024.0
        return when {
            // Examples: 500 bytes gives "0kb" (truncated); 364544 bytes is 356 kb, giving "356kb";
            // 13002342 bytes is 12697.6 kb, giving "12.40MB".
            kb < 1024 -> "${kb.toLong()}kb"
            // Locale.US keeps the decimal point a dot.
            kb < 1024 * 1024 -> String.format(Locale.US, "%.2fMB", kb / 1024)
            else -> String.format(Locale.US, "%.2fGB", kb / 1024 / 1024)
        }
    }

    companion object {
        /**
         * lazy creates the instance once, on the first getInstance, and is synchronized by
         * default.
         */
        private val cacheUtil by lazy { GlideCacheUtil() }

        fun getInstance(): GlideCacheUtil = cacheUtil
    }
}
