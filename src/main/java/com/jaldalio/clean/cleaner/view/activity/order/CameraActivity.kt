/*
 * Records a video with the camera view and reacts when the recording succeeds. On success it saves
 * the first frame as an image and posts that path together with the video url as a VideoEvent on
 * RxBus. It then closes the screen. Errors and still captures are only logged. The camera view is
 * resumed and paused together with the activity.
 */
package com.jaldalio.clean.cleaner.view.activity.order

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.event.VideoEvent
import com.jaldalio.clean.utils.JLog
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.cameraview.listener.ErrorListener
import com.jaldalio.clean.view.cameraview.listener.JCameraListener
import com.jaldalio.clean.view.cameraview.util.FileUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_camera.*
import java.io.File

class VideoRecordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        //设置视频保存路径
        camera_view.setSaveVideoPath(Environment.getExternalStorageDirectory().path + File.separator + "JCamera")
        camera_view.setFeatures(258)
        camera_view.setMediaQuality(1600000)
        camera_view.setTip("长按拍摄视频")
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }

        camera_view.setErrorListener(object : ErrorListener {
            override fun onError() {
                // Errors are only logged, so the screen stays open and the user can try again.
                JLog.e("CameraActivity  onError()")
            }

            override fun AudioPermissionError() {
                JLog.e("CameraActivity AudioPermissionError()")
            }
        })
        camera_view.setJCameraListener(object : JCameraListener {
            override fun captureSuccess(bitmap: Bitmap) {
                // A still capture posts no event and does not close the screen.
                JLog.e("CameraActivity captureSuccess()")
            }

            override fun recordSuccess(url: String, firstFrame: Bitmap) {
                JLog.e("CameraActivity recordSuccess()")
                // The path that FileUtil returns for the saved frame is sent along with the video
                // url.
                val path = FileUtil.saveBitmap("camera", firstFrame)
                RxBus.post(VideoEvent(path, url))
                // The screen closes only after the event has been posted, so one successful
                // recording ends it.
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The camera view resumes after the activity itself, and in onPause it pauses after
        // super.onPause.
        camera_view.onResume()
    }

    override fun onPause() {
        super.onPause()
        camera_view.onPause()
    }
}
