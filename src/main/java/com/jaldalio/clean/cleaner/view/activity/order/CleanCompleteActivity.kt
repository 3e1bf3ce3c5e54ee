/*
 * Drives the cleaner's screen for marking one order as cleaned: the cleaner attaches up to six
 * photos and a video, then submits. Each file is uploaded as soon as it is chosen. Photos come
 * back from a gallery picker through onActivityResult and are kept as local media for the adapter.
 * The whole photo set is re-sent after every add or delete, and the returned file IDs replace
 * mImageList. A video arrives either as the recording screen's result or as a VideoEvent on RxBus;
 * its local path is uploaded and the server path it returns is kept. Submitting sends the cleaner
 * ID, image IDs and video path as JSON through the completion presenter; on success it posts a
 * WorkOrderEvent and closes the screen.
 */
package com.jaldalio.clean.cleaner.view.activity.order

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanCompleteBody
import com.jaldalio.clean.bean.UploadImageBean
import com.jaldalio.clean.cleaner.p.activity.order.CleanCompleteActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.order.CleanCompleteActivityPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.UploadArrayImagePresenter
import com.jaldalio.clean.cleaner.p.activity.order.UploadArrayImagePresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.UploadVideoPresenter
import com.jaldalio.clean.cleaner.p.activity.order.UploadVideoPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.CleanCompleteActivityView
import com.jaldalio.clean.cleaner.v.activity.order.UploadArrayImageView
import com.jaldalio.clean.cleaner.v.activity.order.UploadVideoView
import com.jaldalio.clean.cleaner.view.adapter.UploadImageAdapter
import com.jaldalio.clean.event.VideoEvent
import com.jaldalio.clean.event.WorkOrderEvent
import com.jaldalio.clean.utils.GlideEngine
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.utils.StringUtils
import com.jaldalio.clean.view.dialog.CustomDialog
import com.jakewharton.rxbinding2.view.RxView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.activity_clean_complete.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 清洁师 订单 清洁完成
 */
class CleanCompleteActivity : BaseActivity(), CleanCompleteActivityView, UploadArrayImageView,
    UploadVideoView {

    private var mProductName = ""
    private var mSizeInfo = ""
    /**
     * Server-side path of the uploaded video, set in uploadVideoSuccess and sent on submit; it is
     * separate from mVideoFileName, which holds the local file path.
     */
    private var mFileName = ""
    /**
     * Local path of the recorded video; once it is non-empty, submit passes its "photo or video"
     * check even before the upload returns.
     */
    private var mVideoFileName = ""
    private var mOrderId: Long = 0
    private var mTaskType: Int = 0
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * File IDs from the latest image upload, which submit sends as the image list; the list is
     * cleared and refilled whenever the photos are uploaded again.
     */
    private var mImageList = ArrayList<String>()
    /**
     * Photos picked on this device and shown by the adapter; each entry's compressPath is both the
     * file that gets uploaded and the key used when deleting.
     */
    private var mUploadImagePathList = ArrayList<LocalMedia>()
    private var maxSelectNum = 6
    private lateinit var mRxPermissions: RxPermissions
    private lateinit var mCleanCompleteActivityPresenter: CleanCompleteActivityPresenter
    private lateinit var mUploadArrayImagePresenter: UploadArrayImagePresenter
    private lateinit var mUploadVideoPresenter: UploadVideoPresenter
    /**
     * Request code for the recording screen, matched in onActivityResult.
     */
    val REQUEST_VIDEO = 99
    private lateinit var mUploadImageAdapter: UploadImageAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clean_complete)

        // initView must run before initClick, because the click setup reads the lateinit
        // mRxPermissions and mUploadImageAdapter, which throw if they are not yet assigned.
        initView()
        initClick()

        // If even one of the four permissions is missing, the dialog explains why before asking;
        // when all four are already granted, no dialog appears.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
        ) {
            val builder: CustomDialog.Builder? = CustomDialog.Builder(this)
            builder?.setTitle_2("温馨提示！")
            builder?.setMessage_2("应用需要获取您手机的文件读写与摄像头权限用来视频的拍摄或图片选择，请确认是否允许？")
            builder?.setNegativeButton(
                "取消"
            ) { dialog: DialogInterface?, which: Int ->
                dialog!!.dismiss()
                // Declining leaves the screen altogether.
                onBackPressed()
            }
                ?.setPositiveButton(
                    "确认"
                ) { dialog: DialogInterface?, which: Int ->
                    //申请权限
                    mRxPermissions.request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,  //读写内存权限
                        Manifest.permission.CAMERA,  //读取摄像头权限
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                    ) //录音权限
                        ?.subscribe { granted ->
                            if (!granted) {
                                val toast = Toast.makeText(this, "权限被禁止！请打开权限，否则部分功能无法使用", Toast.LENGTH_SHORT)
                                toast.show()
                            }
                        }
                    dialog!!.dismiss()
                }
                ?.create()?.show()
        }
    }

    private fun initView() {
        // Missing extras fall back to 0; a task type of 0 matches no branch below, so the layout's
        // default icon stays.
        mOrderId = intent.getLongExtra("orderId", 0)
        mTaskType = intent.getIntExtra("taskType", 0)
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        // Kept in the composite so that onDestroy can stop event delivery to this screen.
        mCompositeDisposable.add(subscribeString())
        mRxPermissions = RxPermissions(this)
        clean_type.text = mProductName
        area_and_time.text = mSizeInfo
        // Task types 1, 2 and 3 each pick a status icon, and any other value leaves the image
        // unchanged.
        when (mTaskType) {
            1 -> order_status_image.setImageResource(R.mipmap.icon_assign_order)
            2 -> order_status_image.setImageResource(R.mipmap.icon_grab_order_order)
            3 -> order_status_image.setImageResource(R.mipmap.icon_appoint_order)
        }
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = manager
        mUploadImageAdapter = UploadImageAdapter()
        recyclerView.adapter = mUploadImageAdapter
        // The adapter gets the selection list here once; later adds and deletes change that list
        // and then call notifyDataSetChanged instead of passing a new list.
        mUploadImageAdapter.setNewData(mUploadImagePathList)
        mCleanCompleteActivityPresenter = CleanCompleteActivityPresenterImpl(this)
        mUploadArrayImagePresenter = UploadArrayImagePresenterImpl(this)
        mUploadVideoPresenter = UploadVideoPresenterImpl(this)
    }

    /**
     * Listens to the app-wide bus and handles results on the main thread; only VideoEvent is acted
     * on, and other event types pass through unused. A VideoEvent is previewed and uploaded the
     * same way as the REQUEST_VIDEO result.
     */
    private fun subscribeString(): Disposable {
        return RxBus
            .toFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { t ->
                when (t) {
                    is VideoEvent -> {
                        Glide
                            .with(this)
                            .load(t.path)
                            .error(R.mipmap.icon_upload_video)
                            .into(upload_video)
                        mVideoFileName = t.url.toString()
                        mUploadVideoPresenter.uploadVideo(uploadVideoBody())
                    }
                }
            }
    }

    private fun initClick() {
        //关闭监听
        RxView.clicks(icon_back).subscribe { onBackPressed() }
        //上传照片监听
        RxView.clicks(upload_image)
            .compose(mRxPermissions.ensure(Manifest.permission.CAMERA))
            .subscribe { b ->
                if (b!!) {
                    // With six photos already attached the picker stays closed; with four, it
                    // opens and allows two more.
                    if (mUploadImagePathList.size >= 6) {
                        val toast =
                            Toast.makeText(this, getString(R.string.max_upload_6_image), Toast.LENGTH_SHORT)
                        toast.show()
                        return@subscribe
                    } else {
                        initPic()
                    }
                } else {
                    val toast =
                        Toast.makeText(this, getString(R.string.camera_permission), Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        //上传视频监听
        RxView.clicks(upload_video)
            .compose(
                mRxPermissions.ensure(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                )
            )
            .subscribe { b ->
                if (b!!) {
                    //启动拍摄界面
                    val intent = Intent(this, VideoRecordActivity::class.java)
                    //打开其中的视频拍摄功能
                    startActivityForResult(intent, REQUEST_VIDEO)
                } else {
                    val toast =
                        Toast.makeText(this, getString(R.string.camera_permission), Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        //提交清洁完成
        RxView.clicks(submit)
            .subscribe {
                // The check looks only at local selections, so the body built next carries
                // whatever mImageList and mFileName hold at that moment.
                if (mUploadImagePathList.size == 0 && StringUtils.isEmpty(mVideoFileName)) {
                    val toast =
                        Toast.makeText(this, "请任意选择上传照片或者视频", Toast.LENGTH_SHORT)
                    toast.show()
                    return@subscribe
                }
                mCleanCompleteActivityPresenter.cleanComplete(cleanCompleteBody())
            }
        mUploadImageAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mUploadImageAdapter.getItem(position)
            when (view.id) {
                R.id.deleteImage -> {
                    // Every entry sharing the tapped item's compressPath is removed, so duplicates
                    // of the same file go together.
                    val iterator = mUploadImagePathList.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().compressPath == item?.compressPath) {
                            iterator.remove()
                        }
                    }
                    mUploadImageAdapter.notifyDataSetChanged()
                    // The old IDs are dropped and the remaining photos are uploaded again as a
                    // full set, so the stored IDs match what is shown; if none remain, the list
                    // stays empty and nothing is sent.
                    mImageList.clear()
                    if (mUploadImagePathList.isNotEmpty()) {
                        mUploadArrayImagePresenter.uploadImage(uploadImageBody())
                    }
                }
            }
        }
    }

    /**
     * 上传照片
     */
    private fun initPic() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .isWeChatStyle(true)
            .maxSelectNum(maxSelectNum - mUploadImagePathList.size)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .imageSpanCount(4)// 每行显示个数
            .previewImage(true) // 图片预览
            .compress(true)// 是否压缩
            .minimumCompressSize(100)// 小于 100kb 的图片不压缩
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向，不设置默认使用系统
            .forResult(188)
    }

    /**
     * Confirming here only dismisses the dialog and closes the screen; it sends no completion
     * request.
     */
    private fun showCompleteOrderDialog() {
        val builder = CustomDialog.Builder(this)
        builder.setTitle_2(getString(R.string.cleaner_complete))
        builder.setMessage_2(getString(R.string.revenue_is_received_after_customer_confirmation))
        builder.setNegativeButton(
            getString(R.string.cancel)
        ) { dialog, which ->
            dialog.dismiss()
        }
            ?.setPositiveButton(
                getString(R.string.confirm)
            ) { dialog, which ->
                dialog.dismiss()
                finish()
            }
            ?.create()?.show()
    }

    /**
     * Shows the server message if there is one, then replaces mImageList with the returned file
     * IDs in the order they came, skipping entries whose fileId is null.
     */
    override fun uploadImageSuccess(result: BaseModel<List<UploadImageBean>>) {
        result.message?.let {
            val toast =
                Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
        val info = result.info
        mImageList.clear()
        if (info != null) {
            info.indices.forEach {
                info[it].fileId?.let { it1 -> mImageList.add(it1) }
            }
        }
    }

    /**
     * A failed upload leaves mImageList as it was before the call.
     */
    override fun uploadImageFailed(message: String?) {
        message?.let {
            val toast =
                Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * 图片上传
     */
    override fun uploadImageBody(): Array<MultipartBody.Part> {
        // Each picked photo becomes one form part named by its index, with the file's own name:
        // three photos give file0, file1 and file2. The compressPath!! throws if an entry has no
        // compressed path.
        val list = ArrayList<MultipartBody.Part>()
        mUploadImagePathList.indices.forEach { i -> //给图片命名
            val imageFile = File(mUploadImagePathList[i].compressPath!!)
            val body = imageFile.asRequestBody("application/otcet-stream".toMediaTypeOrNull())
            val part =
                MultipartBody.Part.createFormData("file$i", imageFile.name, body)
            list.add(part)
        }
        return list.toTypedArray()
    }

    /**
     * mFileName changes only when info is present, so a reply without info keeps the earlier path.
     */
    override fun uploadVideoSuccess(result: BaseModel<UploadImageBean>) {
        result.info?.let {
            mFileName = it.filePath
        }
    }

    override fun uploadVideoFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Wraps the file at the stored local path as a single part under the form name "mp4", keeping
     * the file's own name.
     */
    override fun uploadVideoBody(): MultipartBody.Part {
        val file = File(mVideoFileName)
        val req =
            file.asRequestBody("video/mp4".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("mp4", file.name, req)
    }

    override fun cleanCompleteSuccess(message: String?) {
        // Tells other bus subscribers about the completion before this screen closes.
        RxBus.post(WorkOrderEvent(3))
        finish()
    }

    override fun cleanCompleteFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getCleanerId(): String = PreferencesUtils.getString("cleaner_id", "")

    /**
     * The JSON holds the cleaner ID, the current image IDs and the uploaded video path; the order
     * ID is supplied on its own through getOrderId.
     */
    override fun cleanCompleteBody(): RequestBody {
        val cleanCompleteBody = CleanCompleteBody(getCleanerId(), mImageList, mFileName)
        return Gson().toJson(cleanCompleteBody).toRequestBody(
            "application/json;charset=utf-8".toMediaTypeOrNull()
        )
    }

    override fun getOrderId(): Long = mOrderId

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    /**
     * Results other than OK are ignored, so cancelling the picker or the recorder leaves the
     * current selection as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    data?.let {
                        val selectList = PictureSelector.obtainMultipleResult(it)
                        // New picks are added after the existing ones, and then the full set is
                        // uploaded again, so mImageList ends up with IDs for every photo.
                        mUploadImagePathList.addAll(selectList)
                        mUploadImageAdapter.notifyDataSetChanged()
                        //进行上传
                        mUploadArrayImagePresenter.uploadImage(uploadImageBody())
                    }
                }
                REQUEST_VIDEO -> {
                    val path = data?.getStringExtra("path")
                    val imagePath = data?.getStringExtra("imagePath")
                    // A missing type extra reads as -1, and only TYPE_VIDEO leads to the preview
                    // and upload.
                    val type = data?.getIntExtra("type", -1)
                    //判断是否返回了视频
                    if (type != null && type == TYPE_VIDEO) {
                        //加载第一帧图片
                        Glide
                            .with(this)
                            .load(imagePath)
                            .error(R.mipmap.icon_upload_video)
                            .into(upload_video)
                        mVideoFileName = path.toString()
                        mUploadVideoPresenter.uploadVideo(uploadVideoBody())
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the bus subscription so events no longer reach this finished screen.
        mCompositeDisposable.clear()
    }
}
