/*
 * Collects a new cleaner's details on a form and posts them as JSON through
 * NewCleanerActivityPresenter. Each of the four photo fields asks for camera permission, records
 * its slot in mImageType and opens a one-image picker. The picked file is uploaded through
 * UploadVideoPresenter, and uploadVideoSuccess uses mImageType to decide which file id and preview
 * to fill. Gender, service project and address arrive as RxBus events, which update the fields
 * that newCleanerBody later reads. Submit runs isVerifyEdt first, and the RxBus subscription lives
 * in mCompositeDisposable until onDestroy clears it.
 */
package com.jaldalio.clean.manager.view.activity.cleaner

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.NewCleanerBody
import com.jaldalio.clean.bean.UploadImageBean
import com.jaldalio.clean.cleaner.p.activity.order.UploadVideoPresenter
import com.jaldalio.clean.cleaner.p.activity.order.UploadVideoPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.UploadVideoView
import com.jaldalio.clean.event.AddressEvent
import com.jaldalio.clean.event.ServiceProjectEvent
import com.jaldalio.clean.event.SexEvent
import com.jaldalio.clean.manager.p.activity.cleaner.NewCleanerActivityPresenter
import com.jaldalio.clean.manager.p.activity.cleaner.NewCleanerActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.cleaner.NewCleanerActivityView
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.EditTextUtils
import com.jaldalio.clean.utils.GlideEngine
import com.jaldalio.clean.utils.KeyboardUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.SexPopupWindow
import com.jakewharton.rxbinding2.view.RxView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_new_cleaner.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * @describe 新增保洁页面
 */
class NewCleanerActivity : BaseActivity(), UploadVideoView,
    NewCleanerActivityView {

    /**
     * RxPermissions
     */
    private lateinit var mRxPermissions: RxPermissions

    /**
     * Holds only the RxBus subscription added in initView; the click subscriptions from initClick
     * are not added to it.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Local path of the compressed image picked in onActivityResult; uploadVideoBody reads it, so
     * it must be set before each upload.
     */
    private var mImageFileName = ""
    private lateinit var mUploadVideoPresenter: UploadVideoPresenter
    private lateinit var mNewCleanerActivityPresenter: NewCleanerActivityPresenter
    /**
     * These four fields hold the fileId returned by an upload, not a local path; isVerifyEdt needs
     * every one non-blank, and newCleanerBody sends them as the four image fields.
     */
    private var mCleanerOverallsPhotoFileName = ""  // 执勤服照片
    private var mCleanerIDCardPhotoFileName = ""  // 身份证照片
    private var mCleanerHealthCertificatePhotoFileName = "" // 健康证照片
    private var mCleanerCleanerWorkLicensePhotoFileName = "" // 工作证照片
    /**
     * 1 is overalls, 2 ID card, 3 health certificate and 4 work license; 0 matches no slot. The
     * value held when the upload result arrives decides which slot is filled.
     */
    private var mImageType = 0 // 上传哪一张图片
    /**
     * Set from SexEvent.gender; it stays 0 if no choice is made, and isVerifyEdt does not check
     * it.
     */
    private var mGender = 0 // 性别
    /**
     * Set from ServiceProjectEvent.cleanerType and sent as cleanerType.
     */
    private var mCleanerType = 0 // 保洁类型
    /**
     * Set from AddressEvent; sent as residentAddress and passed back to the search screen as its
     * "text" extra.
     */
    private var mAddress = ""
    /**
     * Product ids from ServiceProjectEvent.cleanerIdList; each event replaces the whole list.
     */
    private var mProductList = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_cleaner)

        // initView must run first, because initClick calls mRxPermissions.ensure at once and the
        // lateinit field would throw if it were not yet assigned.
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)

        // Assigning a new array replaces every filter the field had, including any set in the
        // layout.
        edt_cleaner_name.filters = arrayOf(EditTextUtils())

        // Subscribing here lets events from the popup and from other screens update this form
        // while the activity is alive.
        mCompositeDisposable.add(subscribeString())

        mRxPermissions = RxPermissions(this)

        mUploadVideoPresenter = UploadVideoPresenterImpl(this)
        mNewCleanerActivityPresenter = NewCleanerActivityPresenterImpl(this)
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }

        // getManagerId and newCleanerBody are evaluated here, at click time, so the body reflects
        // the form as it stands when submit is tapped.
        RxView.clicks(submit).subscribe {
            if (isVerifyEdt()) {
                mNewCleanerActivityPresenter.newCleaner(getManagerId(), newCleanerBody())
            }
        }

        // ensure requests camera permission on each click and emits true only when it is granted.
        RxView.clicks(field_cleaner_overalls_photo).compose(mRxPermissions.ensure(Manifest.permission.CAMERA))
            .subscribe { isGranted ->
                if (isGranted) {
                    // 执勤服
                    mImageType = 1
                    // Opens the picker; the chosen image comes back in onActivityResult under
                    // request code 188.
                    initPic()
                } else {
                    val options = "请打开相机权限，否则此功能无法使用"
                    Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
                }
            }

        RxView.clicks(field_cleaner_id_card_photo).compose(mRxPermissions.ensure(Manifest.permission.CAMERA))
            .subscribe { isGranted ->
                if (isGranted) {
                    // 身份证
                    mImageType = 2
                    initPic()
                } else {
                    val options = "请打开相机权限，否则此功能无法使用"
                    Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
                }
            }

        RxView.clicks(field_cleaner_health_certificate_photo).compose(mRxPermissions.ensure(Manifest.permission.CAMERA))
            .subscribe { isGranted ->
                if (isGranted) {
                    // 健康证
                    mImageType = 3
                    initPic()
                } else {
                    val options = "请打开相机权限，否则此功能无法使用"
                    Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
                }
            }

        RxView.clicks(field_cleaner_work_license_photo).compose(mRxPermissions.ensure(Manifest.permission.CAMERA))
            .subscribe { isGranted ->
                if (isGranted) {
                    // 工作证
                    mImageType = 4
                    initPic()
                } else {
                    val options = "请打开相机权限，否则此功能无法使用"
                    Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
                }
            }

        RxView.clicks(cleaner_sex).subscribe {
            // 关闭键盘
            KeyboardUtils.closeKeyboard(edt_cleaner_name, this)
            // A new popup is built on each tap; the choice comes back as a SexEvent.
            showSexPopupWindow()
        }

        // With location permission the address search opens; the address arrives through
        // AddressEvent on RxBus.
        RxView.clicks(cleaner_permanent_address).compose(mRxPermissions.ensure(Manifest.permission.ACCESS_FINE_LOCATION))
            .subscribe { isGranted ->
                if (isGranted) {
                    KeyboardUtils.closeKeyboard(edt_cleaner_name, this)
                    // The current address goes along as "text"; the chosen address returns as an
                    // AddressEvent.
                    startActivity(Intent(this, SearchAddressActivity::class.java).putExtra("text", mAddress))
                } else {
                    val options = "请打开定位权限，否则此功能无法使用"
                    Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
                }
            }

        RxView.clicks(service_project).subscribe {
            val intent = Intent(this, ServiceProjectActivity::class.java)
            // Passes an empty cleanerId; the selection returns as a ServiceProjectEvent.
            intent.putExtra("cleanerId", "")
            startActivity(intent)
        }
    }


    /**
     * 性别选择器
     */
    private fun showSexPopupWindow() {
        // Shown at the bottom of the window's decor view with the PopupAnimation style.
        val typeWindow = SexPopupWindow(this)
        //设置动画
        typeWindow.animationStyle = R.style.PopupAnimation

        //设置位置
        typeWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * RxBus 事件处理
     */
    private fun subscribeString(): Disposable {
        // Every object posted on the bus reaches this subscriber; events are delivered on the main
        // thread so views can be updated, and types other than the three below are ignored.
        return RxBus.toFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is SexEvent -> {
                        // 性别选择
                        val sex = it.sex!!
                        mGender = it.gender
                        cleaner_sex.text = sex
                    }
                    is ServiceProjectEvent -> {
                        // 服务项目选择
                        mProductList = it.cleanerIdList!!
                        service_project.text = it.productType
                        mCleanerType = it.cleanerType
                    }
                    is AddressEvent -> {
                        // The label is set before the null check below, so a null address updates
                        // the view and then throws.
                        cleaner_permanent_address.text = it.address
                        mAddress = it.address!!
                    }
                }
            }
    }

    /**
     * 验证输入框信息
     */
    private fun isVerifyEdt(): Boolean {
        // Checks run in form order, and the first failure shows its message and stops the rest.
        if (edt_cleaner_name.text.toString().trim().isBlank()) {
            val options = getString(R.string.please_input_cleaner_name)
            Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
            return false
        }

        // After trimming, fewer than 18 characters is rejected: 17 fails while 18 passes. Longer
        // input is not rejected here.
        if (edt_cleaner_id_card_number.text.toString().trim().isBlank() || edt_cleaner_id_card_number.text.toString().trim().length < 18) {
            val options = getString(R.string.please_input_id_card_number)
            Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
            return false
        }

        if (edt_cleaner_phone.text.toString().trim().isBlank()) {
            val options = getString(R.string.please_input_phone)
            Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
            return false
        } else if (!AppUtils.checkPhoneNum(edt_cleaner_phone.text.toString().trim())) {
            val options = getString(R.string.please_input_correct_phone)
            Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
            return false
        }

        // The label still reads "请选择" until an AddressEvent replaces it, so an unchanged label
        // means no address was chosen.
        if (cleaner_permanent_address.text.toString().trim() == "请选择") {
            val options = "请选择常驻地址"
            Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
            return false
        }

        // The same placeholder test, applied to the service project label that ServiceProjectEvent
        // sets.
        if (service_project.text.toString().trim() == "请选择") {
            val options = "请选择服务地址"
            Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
            return false
        }

        // Photos are checked in the order overalls, ID card, health certificate, work license; a
        // blank id means that slot's upload has not succeeded.
        if (mCleanerOverallsPhotoFileName.isBlank()) {
            val options = getString(R.string.please_upload_overalls_photo)
            Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
            return false
        }

        if (mCleanerIDCardPhotoFileName.isBlank()) {
            val options = getString(R.string.please_upload_front_photo_of_id_card)
            Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
            return false
        }

        if (mCleanerHealthCertificatePhotoFileName.isBlank()) {
            val options = getString(R.string.please_upload_add_health_certificate_photo)
            Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
            return false
        }

        if (mCleanerCleanerWorkLicensePhotoFileName.isBlank()) {
            val options = getString(R.string.please_upload_work_license_photo)
            Toast.makeText(this, options, Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    /**
     * 上传图片成功
     */
    override fun uploadVideoSuccess(result: BaseModel<UploadImageBean>) {
        // A result without info changes nothing and shows no message.
        result.info?.let {
            // The else branch covers mImageType 0, when no photo field has been tapped.
            when (mImageType) {
                1 -> {
                    // 执勤服照片
                    mCleanerOverallsPhotoFileName = it.fileId
                    // The fileId is kept for submission, while filePath is only used to show the
                    // preview.
                    Glide.with(this@NewCleanerActivity).load(it.filePath).into(cleaner_overalls_photo)
                }

                2 -> {
                    // 身份证
                    mCleanerIDCardPhotoFileName = it.fileId
                    Glide.with(this@NewCleanerActivity).load(it.filePath).into(cleaner_id_card_photo)
                }

                3 -> {
                    // 健康证
                    mCleanerHealthCertificatePhotoFileName = it.fileId
                    Glide.with(this@NewCleanerActivity).load(it.filePath)
                        .into(cleaner_health_certificate_photo)
                }

                4 -> {
                    // 工作证
                    mCleanerCleanerWorkLicensePhotoFileName = it.fileId
                    Glide.with(this@NewCleanerActivity).load(it.filePath)
                        .into(cleaner_work_license_photo)
                }
                else -> {}
            }
        }
    }

    /**
     * A null message fails silently; the slot's earlier fileId, if any, is kept.
     */
    override fun uploadVideoFailed(message: String?) {
        message?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the file under the form field "file" with its own file name; mImageFileName must
     * already point to the picked image.
     */
    override fun uploadVideoBody(): MultipartBody.Part {
        val file = File(mImageFileName)
        val requestFile = file.asRequestBody("application/otcet-stream".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("file", file.name, requestFile)
    }

    /**
     * The screen closes after a successful submit, whether or not a message was given.
     */
    override fun newCleanerSuccess(message: String?) {
        message?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    /**
     * The form stays open with all its values, so the user can submit again.
     */
    override fun newCleanerFailed(message: String?) {
        message?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Gson serialises a NewCleanerBody built from the trimmed text fields and the values stored by
     * events and uploads, sent as UTF-8 JSON.
     */
    override fun newCleanerBody(): RequestBody {
        val newCleanerBody = NewCleanerBody()
        newCleanerBody.name = edt_cleaner_name.text.toString().trim()
        newCleanerBody.gender = mGender
        newCleanerBody.idCard = edt_cleaner_id_card_number.text.toString().trim()
        newCleanerBody.phone = edt_cleaner_phone.text.toString().trim()
        newCleanerBody.residentAddress = mAddress
        newCleanerBody.cleanerType = mCleanerType
        newCleanerBody.products = mProductList
        newCleanerBody.cleanerImageUrl = mCleanerOverallsPhotoFileName
        newCleanerBody.idCardImageUrl = mCleanerIDCardPhotoFileName
        newCleanerBody.healthCardImageUrl = mCleanerHealthCertificatePhotoFileName
        newCleanerBody.workingCertImageUrl = mCleanerCleanerWorkLicensePhotoFileName

        val json = Gson().toJson(newCleanerBody)
        val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

        return requestBody
    }

    override fun getManagerId(): String {
        // Reads the "cleaner_id" preference and falls back to an empty string when it is absent.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    /**
     * 选择图片
     */
    private fun initPic() {
        // Allows exactly one image, compressed. Request code 188 must match the check in
        // onActivityResult.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())//打开所有图片
            .loadImageEngine(GlideEngine.createGlideEngine()) //这里全部逻辑都提到GlideEngine中了
            .isWeChatStyle(true)//是否是微信风格资源选择
            .maxSelectNum(1) //图片最大选择数量
            .minSelectNum(1) //最小选择数量
            .imageSpanCount(4)//每行显示个数
            .previewImage(true)// 是否可预览图片
            .compress(true)// 是否压缩
            .minimumCompressSize(100)// 小于100k的图片不压缩
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .forResult(188)
    }

    /**
     * 从相册中选取照片(图片选择结果会在onActivityResult中)
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, another request code or missing data leaves every slot as it was.
        if (resultCode == RESULT_OK && requestCode == 188 && data != null) {
            val selectListData = data
            val mPhotoUrl = PictureSelector.obtainMultipleResult(selectListData)
            if (mPhotoUrl != null && mPhotoUrl.size > 0) {
                // The compressed path is used, which matches compress(true) in initPic.
                val photoUrl = mPhotoUrl[0].compressPath
                mImageFileName = photoUrl
                // The upload starts at once; mImageType still holds the slot of the tapped field.
                mUploadVideoPresenter.uploadVideo(uploadVideoBody())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the RxBus subscription so that later events no longer touch this
        // activity's views.
        mCompositeDisposable.clear()
    }
}
