/*
 * Builds its own children in code: a full-size SurfaceView for the preview, a tip text, and an
 * oval button whose colour shows whether a recording is running. The camera is opened in onResume,
 * and the preview starts once both the camera and the surface exist, whichever comes second.
 * onPause stops any recording and releases the camera. A tap goes to takePicture, a long press to
 * startRecord, and lifting the finger to stopRecord, each gated by features. Results and failures
 * leave only through the two listeners, so they must be set before the user presses the button.
 */
package com.jaldalio.clean.view.cameraview

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaldalio.clean.R
import com.jaldalio.clean.view.cameraview.listener.ErrorListener
import com.jaldalio.clean.view.cameraview.listener.JCameraListener
import java.io.File
import java.io.IOException

/**
 * Camera view: the back camera's preview with a round button and a tip above it. As setFeatures
 * allows, a tap takes a picture and a long press records a video (into the save-video path) until
 * the button is let go. Results go to the JCameraListener, failures to the ErrorListener. The
 * screen passes on its onResume / onPause, which open and release the camera.
 */
@Suppress("DEPRECATION")
class JCameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), SurfaceHolder.Callback {

    private val surfaceView = SurfaceView(context)
    private val tipView = TextView(context)
    private val button = View(context)
    private val buttonShape = GradientDrawable()
    /**
     * Null while paused or after opening failed, and every camera action checks it first.
     */
    private var camera: Camera? = null
    /**
     * Non-null only while a recording is running.
     */
    private var recorder: MediaRecorder? = null
    /**
     * Set while a capture is in flight, so further taps are ignored until the picture callback
     * runs.
     */
    private var takingPicture = false
    /**
     * Set when recording starts, and read by stopRecord to hand the file back or delete it.
     */
    private var videoFile: File? = null
    /**
     * Defaults to the app's cache folder; startRecord creates the folder when it is missing.
     */
    private var saveVideoPath = context.cacheDir.path
    private var features = BUTTON_STATE_BOTH
    private var mediaQuality = 0
    private var errorListener: ErrorListener? = null
    private var jCameraListener: JCameraListener? = null

    init {
        // Sizes are given in dp and converted with the screen density. At density 3, the 72dp
        // button is 216px, sits 48dp above the bottom, and the tip sits 140dp above the bottom.
        val density = resources.displayMetrics.density
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        tipView.setTextColor(Color.WHITE)
        addView(tipView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .apply { bottomMargin = (140 * density).toInt() })
        buttonShape.shape = GradientDrawable.OVAL
        setButtonColor(R.color.camera_button)
        button.background = buttonShape
        val size = (72 * density).toInt()
        addView(button, LayoutParams(size, size, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .apply { bottomMargin = (48 * density).toInt() })
        // surfaceCreated starts the preview once the surface is ready, if the camera is already
        // open by then.
        surfaceView.holder.addCallback(this)
        initButton()
    }

    fun setSaveVideoPath(path: String) {
        saveVideoPath = path
    }

    /** BUTTON_STATE_ONLY_CAPTURE, BUTTON_STATE_ONLY_RECORDER or BUTTON_STATE_BOTH. */
    fun setFeatures(state: Int) {
        features = state
    }

    /** Video bit rate in bits per second (0 keeps the camera profile's). */
    fun setMediaQuality(quality: Int) {
        mediaQuality = quality
    }

    fun setTip(tip: String) {
        tipView.text = tip
    }

    fun setErrorListener(errorListener: ErrorListener) {
        this.errorListener = errorListener
    }

    fun setJCameraListener(jCameraListener: JCameraListener) {
        this.jCameraListener = jCameraListener
    }

    fun onResume() {
        // If the camera is already open, there is nothing to do, so repeated calls never open it
        // twice.
        if (camera != null) return
        // Camera.open() throws when the camera is in use or unavailable, and that failure ends up
        // as null here.
        camera = try {
            Camera.open()
        } catch (e: RuntimeException) {
            null
        }
        if (camera == null) {
            errorListener?.onError()
        } else if (surfaceView.holder.surface?.isValid == true) {
            startPreview()
        }
    }

    fun onPause() {
        // Stops any recording first, because the recorder holds the camera unlocked; release then
        // frees the camera for others.
        stopRecord()
        camera?.release()
        camera = null
        // Cleared so that a capture cut short by the pause does not block taps after resume.
        takingPicture = false
    }

    override fun surfaceCreated(holder: SurfaceHolder) = startPreview()

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Only the preview stops here; the camera stays open until onPause.
        camera?.stopPreview()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initButton() {
        button.setOnClickListener {
            // BUTTON_STATE_ONLY_RECORDER disables taps, and any other value takes a picture.
            if (features != BUTTON_STATE_ONLY_RECORDER) takePicture()
        }
        button.setOnLongClickListener {
            if (features != BUTTON_STATE_ONLY_CAPTURE) startRecord()
            // Returning true consumes the long press, so no click follows when the finger lifts.
            true
        }
        button.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) stopRecord()
            false
        }
    }

    private fun startPreview() {
        val camera = camera ?: return
        try {
            camera.setPreviewDisplay(surfaceView.holder)
            // Turns the preview 90 degrees for portrait. The same fixed rotation is applied to
            // pictures and to the video's orientation hint.
            camera.setDisplayOrientation(90)
            camera.startPreview()
        } catch (e: IOException) {
            // Reached when the preview surface cannot be attached to the camera.
            errorListener?.onError()
        }
    }

    private fun takePicture() {
        val camera = camera ?: return
        if (takingPicture) return
        takingPicture = true
        // Only the JPEG callback is passed. The preview stops for a capture, so it is restarted in
        // the callback before decoding.
        camera.takePicture(null, null) { data, _ ->
            takingPicture = false
            camera.startPreview()
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            if (bitmap == null) {
                errorListener?.onError()
            } else {
                // The sensor lies sideways; turn the picture upright like the preview.
                val matrix = Matrix().apply { postRotate(90f) }
                // The final true filters while rotating. Width and height swap, so a 4000x3000
                // JPEG becomes a 3000x4000 bitmap.
                jCameraListener?.captureSuccess(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true))
            }
        }
    }

    private fun startRecord() {
        val camera = camera ?: return
        // Checked before touching the camera, so a denied permission leaves the preview running
        // and reports AudioPermissionError rather than onError.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            errorListener?.AudioPermissionError()
            return
        }
        val folder = File(saveVideoPath)
        folder.mkdirs()
        // A millisecond timestamp gives each recording its own file name.
        val file = File(folder, "video_${System.currentTimeMillis()}.mp4")
        val recorder = MediaRecorder()
        try {
            // The camera must be unlocked before MediaRecorder can use it. The calls then follow
            // MediaRecorder's required order: sources, then profile, then output file, then
            // prepare and start.
            camera.unlock()
            recorder.setCamera(camera)
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA)
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH))
            // Set after setProfile so that the profile does not overwrite it; 0 or a negative
            // value keeps the profile's bit rate.
            if (mediaQuality > 0) recorder.setVideoEncodingBitRate(mediaQuality)
            // Tags the file so that players show it rotated like the preview.
            recorder.setOrientationHint(90)
            recorder.setOutputFile(file.path)
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            // On any failure the camera is locked again, so the preview and pictures keep working,
            // and no recording state is kept.
            recorder.release()
            camera.lock()
            errorListener?.onError()
            return
        }
        // Stored only after start() succeeded, so stopRecord only ever sees a started recorder.
        this.recorder = recorder
        videoFile = file
        setButtonColor(R.color.camera_button_recording)
    }

    private fun stopRecord() {
        val recorder = recorder ?: return
        // Cleared before stopping, so a second call, for example from the touch release after
        // onPause, returns at once.
        this.recorder = null
        setButtonColor(R.color.camera_button)
        // stop() fails when nothing was recorded yet (the press was too short).
        val recorded = try {
            recorder.stop()
            true
        } catch (e: RuntimeException) {
            false
        }
        recorder.release()
        // Locks the camera back for its own use after the recorder has let it go.
        camera?.lock()
        val file = videoFile ?: return
        // A first frame is required for recordSuccess. A failed stop, or a file the retriever
        // cannot read, deletes the file and reports onError.
        val firstFrame = if (recorded) firstFrame(file) else null
        if (firstFrame == null) {
            file.delete()
            errorListener?.onError()
        } else {
            jCameraListener?.recordSuccess(file.path, firstFrame)
        }
    }

    private fun firstFrame(file: File): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.path)
            // Takes the frame at time 0 microseconds. If getFrameAtTime returns null, the caller
            // treats it the same as a failure.
            retriever.getFrameAtTime(0)
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
    }

    private fun setButtonColor(colorId: Int) {
        buttonShape.setColor(ContextCompat.getColor(context, colorId))
    }

    companion object {
        /**
         * Only equality with these constants is checked, so any value other than the two
         * single-purpose states enables both tap and long press.
         */
        const val BUTTON_STATE_ONLY_CAPTURE = 0x101
        const val BUTTON_STATE_ONLY_RECORDER = 0x102
        const val BUTTON_STATE_BOTH = 0x103
    }
}
