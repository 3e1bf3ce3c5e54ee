/*
 * Uploads a local file to the object store and returns a URL for it; AddOrderCleanProjectActivity
 * keeps a photo only when a non-empty URL comes back. The settings are read once from system
 * properties when the object is first used, and each upload builds its own client from them.
 */
package com.jaldalio.clean.utils

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest

/**
 * Uploads of the order pictures and videos to the object store. Its address and bucket are the settings
 * "clean.oss.endpoint" and "clean.oss.bucket" (system properties), this machine by default; the key pair
 * the requests are signed with is "clean.oss.accessKeyId" / "clean.oss.accessKeySecret".
 */
object OSSUtils {
    /**
     * Read on first use of OSSUtils; changing the property afterwards has no effect.
     */
    private val endpoint = System.getProperty("clean.oss.endpoint", "http://localhost:18080")
    private val bucket = System.getProperty("clean.oss.bucket", "clean")
    private val accessKeyId = System.getProperty("clean.oss.accessKeyId", "clean")
    private val accessKeySecret = System.getProperty("clean.oss.accessKeySecret", "clean")

    /**
     * Uploads the local file under objectKey and returns its URL, or "" when the upload fails. Synchronous:
     * it returns when the store has answered.
     */
    fun uploadFiles(context: Context, objectKey: String, localPath: String): String {
        val configuration = ClientConfiguration()
        // bucket in the path (endpoint/bucket/key), which any host name or address can serve
        configuration.isPathStyleAccessEnable = true
        // A new client for each call, built on the application context so it does not hold a
        // screen.
        val client = OSSClient(
            context.applicationContext, endpoint,
            OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret), configuration
        )
        return try {
            // putObject blocks until the store answers and throws on failure, and the catch turns
            // that into "".
            client.putObject(PutObjectRequest(bucket, objectKey, localPath))
            // Builds the object's public URL from the bucket and key.
            client.presignPublicObjectURL(bucket, objectKey)
        } catch (e: Exception) {
            // Logs the local path and the exception before the empty result is returned.
            JLog.e("OSS upload of $localPath failed: $e")
            ""
        }
    }
}
