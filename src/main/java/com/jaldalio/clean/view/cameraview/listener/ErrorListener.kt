/*
 * JCameraView calls AudioPermissionError only when recording lacks the audio permission, and
 * onError for every other failure.
 */
package com.jaldalio.clean.view.cameraview.listener

/**
 * Failures of JCameraView: the camera or recorder failed, or recording lacks the audio permission.
 */
interface ErrorListener {
    fun onError()

    fun AudioPermissionError()
}
