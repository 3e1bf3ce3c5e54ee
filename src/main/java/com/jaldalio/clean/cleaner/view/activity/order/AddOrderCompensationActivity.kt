/*
 * Lets a cleaner file a compensation claim against an order by choosing an item category,
 * attaching up to six photos and one video, entering an amount and submitting. Photos come back
 * from the picture selector, and video paths come from the VideoRecordActivity result or an RxBus
 * VideoEvent. Each is sent through OSSUtils.uploadFiles, and the returned paths are kept in
 * mImageUrls and mVideoUrl. On submit, addOrderCompensationBody packs the order id, category id,
 * amount and those paths into JSON for the presenter, whose success callback closes the screen.
 * initView must run before initClick, because the click wiring uses the permission helper and the
 * image adapter that initView creates.
 */
package com.jaldalio.clean.cleaner.view.activity.order

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AddOrderCompensationBody
import com.jaldalio.clean.bean.OrderCompensationType
import com.jaldalio.clean.bean.OrderResourceDto
import com.jaldalio.clean.bean.UploadImageBean
import com.jaldalio.clean.cleaner.p.activity.order.AddOrderCompensationActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.order.AddOrderCompensationActivityPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.UploadArrayImagePresenter
import com.jaldalio.clean.cleaner.p.activity.order.UploadArrayImagePresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.UploadVideoPresenter
import com.jaldalio.clean.cleaner.p.activity.order.UploadVideoPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.AddOrderCompensationActivityView
import com.jaldalio.clean.cleaner.v.activity.order.UploadArrayImageView
import com.jaldalio.clean.cleaner.v.activity.order.UploadVideoView
import com.jaldalio.clean.cleaner.view.adapter.UploadImageAdapter
import com.jaldalio.clean.event.VideoEvent
import com.jaldalio.clean.utils.GlideEngine
import com.jaldalio.clean.utils.OSSUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.utils.StringUtils
import com.jaldalio.clean.view.dialog.CustomDialog
import com.jakewharton.rxbinding2.view.clicks
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.UUID

import kotlinx.android.synthetic.main.activity_add_order_compensation.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implements three view contracts so that each of the three presenters built in initView can call
 * back into this screen for loading state, request bodies and results.
 */
class AddOrderCompensationActivity : BaseActivity(), AddOrderCompensationActivityView, UploadArrayImageView, UploadVideoView {

    /**
     * Taken from the "orderId" intent extra and left at 0 when the extra is absent.
     */
    private var mOrderId: Long = 0L
    /**
     * Holds the id of the chosen spinner category, 1 to 10, and stays 0 until onItemSelected first
     * fires.
     */
    private var mOrderCompensationType: Int = 0
    private lateinit var mRxPermissions: RxPermissions
    /**
     * Request code for VideoRecordActivity, matched again in onActivityResult.
     */
    val REQUEST_VIDEO = 99
    private var mTaskType: Int = 0
    private lateinit var mAddOrderCompensationActivityPresenter: AddOrderCompensationActivityPresenter
    /**
     * Local path of the recorded video; a non-empty value alone satisfies the submit check, even
     * when its upload produced no URL.
     */
    private var mVideoFileName = ""
    private var mFileName = ""
    /**
     * Holds the RxBus subscription so that onDestroy can clear it.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private lateinit var mUploadArrayImagePresenter: UploadArrayImagePresenter
    private var mImageUrls: ArrayList<String> = ArrayList<String>()     //上传文件夹图片地址
    private lateinit var mUploadVideoPresenter: UploadVideoPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_order_compensation)

        initView()
        initClick()

        // Each of the four runtime permissions is checked separately; the dialog appears if any
        // one of them is missing.
        var readPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        var cameraPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.CAMERA
        )
        var storePermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        var recordPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.RECORD_AUDIO
        )

        if (readPermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED || storePermission != PackageManager.PERMISSION_GRANTED || recordPermission != PackageManager.PERMISSION_GRANTED) {
            val builder = CustomDialog.Builder(this)
            builder.setTitle("温馨提示！")
            builder.setMessage("应用需要获取您手机的文件读写与摄像头权限用来视频的拍摄或图片选择，请确认是否允许？")
            builder.setNegativeButton(
                    "取消"
                ) { dialog, which ->
                    dialog.dismiss()
                    // Declining the explanation leaves the screen instead of running without the
                    // permissions.
                    onBackPressed()
                }
                ?.setPositiveButton("确认") { dialog, which ->
                    mRxPermissions.request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                    ).subscribe { granted ->
                        if (!granted) { // 未授权，部分功能不能使用
                            // A refusal only warns; the screen stays open and the later per-click
                            // ensure calls ask again.
                            Toast.makeText(
                                this,
                                "权限被禁止！请打开权限，否则部分功能无法使用",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // The dialog closes as soon as the request is issued; the grant result arrives
                    // later in the subscriber above.
                    dialog.dismiss()
                }
                ?.create()?.show()
        }
    }





    private fun initView() {
        // Read here, before anything else, because getOrderId and the submit body depend on it.
        mOrderId = intent.getLongExtra("orderId", 0L)
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        mCompositeDisposable.add(subscribeString())

        // Created before initClick runs, since the photo and video buttons compose ensure() from
        // this instance.
        mRxPermissions = RxPermissions(this)


        // Ids run 1 to 10 in spinner order, so a spinner position p maps to id p + 1.
        var orderCompensationType = listOf<OrderCompensationType>(
            OrderCompensationType(1, "小床单")
            , OrderCompensationType(2, "大床单")
            , OrderCompensationType(3, "小被罩")
            , OrderCompensationType(4, "大被罩")
            , OrderCompensationType(5, "枕头")
            , OrderCompensationType(6, "枕套")
            , OrderCompensationType(7, "浴巾")
            , OrderCompensationType(8, "地巾")
            , OrderCompensationType(9, "门锁")
            , OrderCompensationType(10, "其他")
        )
        var orderCompensationTypeAdapter = OrderCompensationTypeAdapter(this, orderCompensationType)
        spinner_order_compensation_type.adapter = orderCompensationTypeAdapter


        spinner_order_compensation_type.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Reads the item back from the adapter rather than from the local list; for
                    // example, position 4 yields the pillow entry with id 5.
                    var orderCompensationType = parent?.getItemAtPosition(position) as OrderCompensationType
                    var sellItemClassifyName: String = orderCompensationType.name.toString()
                    mOrderCompensationType = orderCompensationType.id
                }
            }


        var linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        mUploadImageAdapter = UploadImageAdapter()
        recyclerView.adapter = mUploadImageAdapter
        // The adapter is handed mUploadImagePathList once, and later additions and removals are
        // followed only by notifyDataSetChanged, with no new setNewData call.
        mUploadImageAdapter.setNewData(mUploadImagePathList)

        // Every presenter receives this activity as its view, which is why the activity implements
        // all three interfaces.
        mAddOrderCompensationActivityPresenter = AddOrderCompensationActivityPresenterImpl(this)
        mUploadArrayImagePresenter = UploadArrayImagePresenterImpl(this)
        mUploadVideoPresenter = UploadVideoPresenterImpl(this)

    }

    /**
     * Subscribes on the io scheduler and observes on the main thread, so the Glide load and view
     * changes below run on the UI thread.
     */
    private fun subscribeString(): Disposable {
        return RxBus.toFlowable().subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            // Events of other types are ignored.
            if (it is VideoEvent) {
                val videoEvent = it as VideoEvent
                Glide.with(this)
                    .load(videoEvent.path)
                    .error(R.mipmap.icon_upload_video)
                    .into(upload_video)
                // The event's url is treated as a local file path and uploaded just as a recorded
                // video would be.
                mVideoFileName = videoEvent.url.toString()
                uploadVideo()
            }
        }
    }


    private fun initClick() {
        icon_back.clicks().subscribe {
            onBackPressed()
        }

        // ensure() asks for the camera permission on every tap and emits one granted flag for it.
        upload_image.clicks().compose(
            mRxPermissions.ensure(
                Manifest.permission.CAMERA
            )
        )
            .subscribe { granted ->
                if (granted) {
                    // 选择照片
                    if (mUploadImagePathList.size >= 6) {
                        Toast.makeText(
                            this,
                            getString(R.string.max_upload_6_image),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        // The count check above keeps the picker from opening once six photos are
                        // already attached.
                        initPic()
                    }
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.camera_permission),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }


        // Video capture needs camera, storage write and audio together; ensure() emits true only
        // if all three are granted.
        upload_video.clicks().compose(
            mRxPermissions.ensure(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
        )
            .subscribe { granted ->
                Log.d("上传视频", granted.toString())
                if (granted) {
                    val intent = Intent(this, VideoRecordActivity::class.java)
                    // The outcome returns through onActivityResult under REQUEST_VIDEO.
                    startActivityForResult(intent, REQUEST_VIDEO)
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.camera_permission),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

        submit.clicks().subscribe {
            // Checks local selections, not uploaded URLs, so a claim can pass this test while
            // mImageUrls and mVideoUrl are still empty after failed uploads.
            if (mUploadImagePathList.size == 0 && StringUtils.isEmpty(mVideoFileName)){
                Toast.makeText(
                    this,
                    "请任意选择上传照片或者视频",
                    Toast.LENGTH_SHORT
                ).show()
            }else{
                // The presenter pulls its JSON from addOrderCompensationBody, so the body reflects
                // the state at the moment of the tap.
                mAddOrderCompensationActivityPresenter.addOrderCompensation(addOrderCompensationBody())
            }
        }


        mUploadImageAdapter.setOnItemChildClickListener { adapter, view, position ->
            var file = mUploadImageAdapter.getItem(position)
            when (view.id) {
                R.id.deleteImage -> {
                    // Removes every entry whose compressPath matches the tapped item, so
                    // duplicates of the same file go together. The video slot is shown again after
                    // a removal. mImageUrls is then rebuilt by uploading the remaining images
                    // again.
                    mUploadImagePathList.iterator().run {
                        forEach { item ->
                            if (item.compressPath == file?.compressPath) {
                                remove()
                                upload_video.visibility = View.VISIBLE
                            }
                        }
                    }
                    mUploadImageAdapter.notifyDataSetChanged()
                    uploadImage()
                }
            }
        }

    }

    /**
     * The selection cap shrinks with what is already attached; with 4 photos present, at most 6 −
     * 4 = 2 more can be picked.
     */
    private fun initPic() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .isWeChatStyle(true)
            .maxSelectNum(maxSelectNum - mUploadImagePathList.size)
            .minSelectNum(1)
            .imageSpanCount(4)
            .previewImage(true)
            .compress(true)
            .minimumCompressSize(100)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .forResult(188)
    }


    private fun showCompleteOrderDialog() {
        val builder = CustomDialog.Builder(this)
        builder.setTitle(getString(R.string.cleaner_complete))
        builder.setMessage(getString(R.string.revenue_is_received_after_customer_confirmation))
        builder.setNegativeButton(
                getString(
                    R.string.cancel
                )
            ) { dialog, which ->
                dialog.dismiss()
            }
            ?.setPositiveButton(getString(R.string.confirm)) { dialog, which ->
                dialog.dismiss()
                finish()
            }
            ?.create()?.show()
    }


    /**
     * Shows any server message, then replaces mImageUrls with each returned fileId; entries whose
     * fileId is null are skipped, and a null info list leaves mImageUrls empty.
     */
    override fun uploadImageSuccess(result: BaseModel<List<UploadImageBean>>) {
        result.message?.let {
            Toast.makeText(
                this,
                it,
                Toast.LENGTH_SHORT
            )
                .show()
        }
        result.info.let {
            mImageUrls?.clear()
            it?.forEach {
                it.fileId?.let {
                    mImageUrls?.add(it)
                }
            }
        }

    }

    /**
     * Only a non-null message is shown; a null one fails silently.
     */
    override fun uploadImageFailed(message: String?) {
        message?.let {
            Toast.makeText(
                this,
                it,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Builds one part per attached photo, named by its index, so three photos give the parts
     * file0, file1 and file2, in the order of mUploadImagePathList.
     */
    override fun uploadImageBody(): Array<MultipartBody.Part> {
        val albums = ArrayList<MultipartBody.Part>()

        (0 until mUploadImagePathList.size).forEach {
            var video = File(mUploadImagePathList[it].compressPath)
            val requestVideoFile: RequestBody = video.asRequestBody(
                "application/otcet-stream".toMediaTypeOrNull()
            )
            albums.add(
                MultipartBody.Part.createFormData(
                    "file$it", video.name, requestVideoFile
                )
            )
        }
        return albums.toTypedArray()
    }


    /**
     * Uploads every attached photo again, not only the new ones, so mImageUrls always mirrors the
     * current list after an add or a delete.
     */
    fun uploadImage() {
        mImageUrls?.clear()
        (0 until mUploadImagePathList.size).forEach {

            // Each photo gets a fresh object name of "Compensation/Images/" plus the UUID with its
            // dashes removed, which leaves 32 characters.
            var uuid = UUID.randomUUID().toString()
            var fileName =
                "Compensation/Images/" + uuid.replace("-", "")
            var uploadPath: String? = OSSUtils.uploadFiles(
                this,
                fileName,
                mUploadImagePathList[it].compressPath
            )
            // A failed photo is reported and left out, so mImageUrls can end up shorter than
            // mUploadImagePathList.
            if (TextUtils.isEmpty(uploadPath)) {
                Toast.makeText(
                    this,
                    "上传资源失败，请稍候重试或联系软件运营商解决!",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                mImageUrls?.add(uploadPath!!)
            }
        }
    }

    /**
     * Uploaded video path; when it is empty, no video resource goes into the submit body.
     */
    private var mVideoUrl = ""

    fun uploadVideo() {
        // Reset first so that a failed upload cannot leave the URL of an earlier video in place.
        mVideoUrl = ""
        if (!TextUtils.isEmpty(mVideoFileName)) {
            var uuid = UUID.randomUUID().toString()
            var fileName =
                "Cleanproject/Videos/" + uuid.replace("-", "")
            var uploadPath: String? = OSSUtils.uploadFiles(this, fileName, mVideoFileName)
            if (TextUtils.isEmpty(uploadPath)) {
                Toast.makeText(
                    this,
                    "上传资源失败，请稍候重试或联系软件运营商解决!",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                mVideoUrl = uploadPath!!
            }
        }
    }

    /**
     * Overwrites mVideoUrl with the server's filePath when info is present; otherwise the previous
     * value stays.
     */
    override fun uploadVideoSuccess(result: BaseModel<UploadImageBean>) {
        result.info?.let {
            mVideoUrl = it.filePath
        }
    }

    override fun uploadVideoFailed(message: String?) {
        message?.let {
            Toast.makeText(
                this,
                it,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Wraps the single video file as a part named "mp4" with a video/mp4 media type.
     */
    override fun uploadVideoBody(): MultipartBody.Part {
        var video = File(mVideoFileName)
        val requestVideoFile: RequestBody = video.asRequestBody(
            "video/mp4".toMediaTypeOrNull()
        )
        return (MultipartBody.Part.createFormData(
            "mp4", video.name, requestVideoFile
        ))
    }

    /**
     * Closes the screen right after the success toast, so the next claim starts from a fresh
     * activity.
     */
    override fun addOrderCompensationSuccess(data: Boolean?) {
        Toast.makeText(
            this,
            "理赔项目上传成功，您可以继续添加新的理赔项目，或到订单明细中查看所有理赔项目！",
            Toast.LENGTH_SHORT
        ).show()
        finish()
    }

    override fun addOrderCompensationFailed(message: String?) {
        message?.let {
            Toast.makeText(
                this,
                it,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun getCleanerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    /**
     * Lists photos first as type 1 and then the video as type 2; for example, two photos and a
     * video give [(1,u1),(1,u2),(2,v)].
     */
    override fun addOrderCompensationBody(): RequestBody {
        var orderResourceDto = mutableListOf<OrderResourceDto>()
        mImageUrls.forEach {
            orderResourceDto.add(OrderResourceDto(1, it))
        }
        if (!TextUtils.isEmpty(mVideoUrl)) {
            orderResourceDto.add(OrderResourceDto(2, mVideoUrl))
        }
        val timestamp = System.currentTimeMillis()
        val editorDailyExpense = if (!TextUtils.isEmpty(edt_order_compensation_blance.text)) {
            edt_order_compensation_blance.text.toString().toDoubleOrNull() ?: 0.0
        } else {
            0.0
        }
        var addOrderCompensationBody = AddOrderCompensationBody(
            getOrderId(),
            mOrderCompensationType,
            editorDailyExpense,
            orderResourceDto
        )
        // The whole body is serialized with Gson and sent as UTF-8 JSON.
        val json: String = Gson().toJson(addOrderCompensationBody)
        return json.toRequestBody(
            "application/json;charset=utf-8".toMediaTypeOrNull()
        )
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    /**
     * Local photo selections; their index order sets the part names in uploadImageBody and the
     * order of uploads in uploadImage.
     */
    private var mUploadImagePathList: ArrayList<LocalMedia> = arrayListOf()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results from either the picker or the recorder are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                if (data != null) {
                    var selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    // New selections are appended to earlier ones rather than replacing them, and
                    // the whole set is then uploaded again.
                    mUploadImagePathList.addAll(selectList)
                    mUploadImageAdapter.notifyDataSetChanged()
                    uploadImage()
                }
            } else if (requestCode == REQUEST_VIDEO) {
                // path is the video file itself, and imagePath is only the preview shown on the
                // upload button.
                val path = data?.getStringExtra("path")
                val imagePath = data?.getStringExtra("imagePath")
                val type = data?.getIntExtra("type", -1)
                // A missing type extra reads as -1, so the result is used only when the recorder
                // explicitly reports a video.
                if (type != null && type == TYPE_VIDEO) {
                    Glide.with(this)
                        .load(imagePath)
                        .error(R.mipmap.icon_upload_video)
                        .into(upload_video)
                    mVideoFileName = path.toString()
                    uploadVideo()
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposing the RxBus subscription stops later VideoEvents from touching the views of a
        // destroyed activity.
        mCompositeDisposable.clear()
    }

    /**
     * Cap on attached photos, used by initPic to size each picker session.
     */
    private val maxSelectNum = 6
    private lateinit var mUploadImageAdapter: UploadImageAdapter  //上传图片

}
