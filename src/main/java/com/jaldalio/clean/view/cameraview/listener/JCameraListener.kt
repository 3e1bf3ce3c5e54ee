/*
 * captureSuccess receives the picture already rotated upright, and recordSuccess receives the file
 * path and its decoded first frame.
 */
package com.jaldalio.clean.view.cameraview.listener

import android.graphics.Bitmap

/**
 * Results of JCameraView: a taken picture, or a recorded video's path with its first frame.
 */
interface JCameraListener {
    fun captureSuccess(bitmap: Bitmap)

    fun recordSuccess(url: String, firstFrame: Bitmap)
}
