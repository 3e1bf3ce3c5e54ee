/*
 * Collects a feedback text, a contact name and phone, and up to six picked images, then sends them
 * to the server. Submit first validates the fields. With images picked, the images upload through
 * the upload presenter, and its success callback gathers the returned file ids and then submits
 * the feedback as JSON. Without images, the feedback is submitted directly. The picked-image list
 * is shared by the adapter, the picker result, the delete handler and the multipart builder, so
 * every change to it is followed by notifyDataSetChanged.
 */
package com.jaldalio.clean.cleaner.view.activity.me

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.FeedbackBody
import com.jaldalio.clean.bean.UploadImageBean
import com.jaldalio.clean.cleaner.p.activity.me.FeedbackActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.me.FeedbackActivityPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.UploadArrayImagePresenter
import com.jaldalio.clean.cleaner.p.activity.order.UploadArrayImagePresenterImpl
import com.jaldalio.clean.cleaner.v.activity.me.FeedbackActivityView
import com.jaldalio.clean.cleaner.v.activity.order.UploadArrayImageView
import com.jaldalio.clean.cleaner.view.adapter.UploadImageAdapter
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.EditTextUtils
import com.jaldalio.clean.utils.GlideEngine
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.activity_feedback.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@SuppressLint("CheckResult")
class FeedbackActivity : BaseActivity(), FeedbackActivityView, UploadArrayImageView {

    /**
     * Character limit for the feedback content, used by both the remaining-count label and the
     * overflow trimming in the text watcher.
     */
    private var mTotal = 300

    private lateinit var mRxPermissions: RxPermissions
    private lateinit var mUploadImageAdapter: UploadImageAdapter
    private lateinit var mFeedbackActivityPresenter: FeedbackActivityPresenter
    private lateinit var mUploadArrayImagePresenter: UploadArrayImagePresenter

    /**
     * Cap on the total number of images; the picker is only offered the remainder, e.g. with 2
     * already picked it allows up to 4 more.
     */
    private var maxSelectNum = 6
    /**
     * File ids returned by the image upload and sent as the images field; it stays empty when no
     * images were picked.
     */
    private val mImageList = ArrayList<String>()
    /**
     * Picked media, which is also the adapter's data, so mutating it changes what the adapter
     * shows.
     */
    private val mUploadImagePathList = ArrayList<LocalMedia>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        edt_contact_name.filters = arrayOf<InputFilter>(EditTextUtils())
        // Pre-fills the phone from the stored user_phone value, or leaves it empty if none is
        // stored.
        edt_contact_phone.setText(PreferencesUtils.getString("user_phone", ""))
        // Created here because initClick composes it into the upload click, so initView must run
        // first.
        mRxPermissions = RxPermissions(this)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        mUploadImageAdapter = UploadImageAdapter()
        recyclerView.adapter = mUploadImageAdapter
        // Hands over the list instance itself rather than a snapshot, which is why later additions
        // and removals only need a notify call.
        mUploadImageAdapter.setNewData(mUploadImagePathList)
        mFeedbackActivityPresenter = FeedbackActivityPresenterImpl(this)
        mUploadArrayImagePresenter = UploadArrayImagePresenterImpl(this)
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe { onBackPressed() }
        // The camera permission is requested on each click; the picker opens only when it is
        // granted, otherwise a toast is shown.
        RxView.clicks(upload_image).compose(mRxPermissions.ensure(Manifest.permission.CAMERA))
            .subscribe { aBoolean ->
                if (aBoolean!!) {
                    initPic()
                } else {
                    val toast = Toast.makeText(this, "请打开相机权限，否则此功能无法使用", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        // When images are picked, the feedback submit is deferred to uploadImageSuccess, so the
        // two requests run one after the other.
        RxView.clicks(submit).subscribe {
            if (isVerifyEdt()) {
                val size = mUploadImagePathList.size
                if (size > 0) mUploadArrayImagePresenter.uploadImage(uploadImageBody())
                else mFeedbackActivityPresenter.submitFeedback(getSubmitBody())
            }
        }
        edt_feedback_content.addTextChangedListener(object : TextWatcher {

            // Cursor positions read after each change; temp holds the latest text from
            // onTextChanged and is used to detect overflow.
            private var selectionStart: Int = 0
            private var selectionEnd: Int = 0
            private var temp: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp = s
            }

            override fun afterTextChanged(s: Editable) {
                // Shows the characters left, e.g. 10 typed gives "290/300".
                feedback_content_count.text = "${mTotal - s.length}/$mTotal"
                selectionStart = edt_feedback_content.selectionStart
                selectionEnd = edt_feedback_content.selectionEnd
                // Over the limit: drop the character just typed and restore the cursor
                if (temp!!.length > mTotal) {
                    // For example, typing a 301st character leaves the cursor at 301, so the range
                    // 300 to 301 is deleted.
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    edt_feedback_content.setText(s)
                    edt_feedback_content.setSelection(tempSelection)
                }
            }
        })
        // Removes every picked entry whose compressPath matches the tapped item, using the
        // iterator so removal while looping is allowed.
        mUploadImageAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mUploadImageAdapter.getItem(position)
            when (view.id) {
                R.id.deleteImage -> {
                    val iterator = mUploadImagePathList.iterator()
                    while (iterator.hasNext()) {
                        val pathList = iterator.next()
                        if (pathList.compressPath == item?.compressPath) iterator.remove()
                    }
                    mUploadImageAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Checks run in a fixed order; the first failure shows its toast and returns false. The
     * trimmed content must be at least 10 characters, so "  hello  " (5 after trimming) is
     * rejected. Phone format is decided by AppUtils.checkPhoneNum.
     */
    private fun isVerifyEdt(): Boolean {
        when {
            edt_feedback_content.text.toString().trim().isBlank() -> {
                val toast = Toast.makeText(this, "请输入您遇到的问题", Toast.LENGTH_SHORT)
                toast.show()
                return false
            }
            edt_feedback_content.text.toString().trim().length < 10 -> {
                val toast = Toast.makeText(this, "最少需要输入10个字哦", Toast.LENGTH_SHORT)
                toast.show()
                return false
            }
            edt_contact_name.text.toString().trim().isBlank() -> {
                val toast = Toast.makeText(this, "请输入联系人姓名", Toast.LENGTH_SHORT)
                toast.show()
                return false
            }
            edt_contact_phone.text.toString().trim().isBlank() -> {
                val toast = Toast.makeText(this, "请输入联系手机号", Toast.LENGTH_SHORT)
                toast.show()
                return false
            }
            !AppUtils.checkPhoneNum(edt_contact_phone.text.toString().trim()) -> {
                val toast = Toast.makeText(this, "请输入格式正确的手机号", Toast.LENGTH_SHORT)
                toast.show()
                return false
            }
            else -> {
                return true
            }
        }
    }

    /**
     * Toasts any server message and rebuilds the id list, skipping null ids. The feedback is
     * submitted only when info is non-null; a null info means nothing is submitted.
     */
    override fun uploadImageSuccess(result: BaseModel<List<UploadImageBean>>) {
        if (result.message != null) {
            val toast = Toast.makeText(this, result.message, Toast.LENGTH_SHORT)
            toast.show()
        }
        mImageList.clear()
        val info = result.info
        if (info != null) {
            for (i in info.indices) {
                info[i].fileId?.let { mImageList.add(it) }
            }
            mFeedbackActivityPresenter.submitFeedback(getSubmitBody())
        }
    }

    /**
     * Only reports the error; the picked images are kept, so pressing submit retries the upload.
     */
    override fun uploadImageFailed(message: String?) {
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Builds one part per picked image from its compressed file. Parts are named file0, file1 and
     * so on by list index, so their order follows the picked list.
     */
    override fun uploadImageBody(): Array<MultipartBody.Part> {
        val files = arrayListOf<MultipartBody.Part>()
        for (i in 0 until mUploadImagePathList.size) {
            val file = File(mUploadImagePathList[i].compressPath)
            val requestFile = file.asRequestBody("application/otcet-stream".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("file$i", file.name, requestFile)
            files.add(part)
        }
        return files.toTypedArray()
    }

    /**
     * On success, the message is toasted if present and the screen closes.
     */
    override fun submitFeedbackSuccess(message: String?) {
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
        finish()
    }

    /**
     * On failure, the screen and all input stay as they are, so the user can resubmit.
     */
    override fun submitFeedbackFailed(message: String?) {
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Serializes the trimmed field values, the stored cleaner_id (empty if unset) and the uploaded
     * file ids with Gson into a JSON request body.
     */
    override fun getSubmitBody(): RequestBody {
        val bean = FeedbackBody()
        bean.content = edt_feedback_content.text.toString().trim()
        bean.contact = edt_contact_name.text.toString().trim()
        bean.phone = edt_contact_phone.text.toString().trim()
        bean.cleanerId = PreferencesUtils.getString("cleaner_id", "")
        bean.images = mImageList
        val gson = Gson().toJson(bean)
        return gson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * View-interface hooks that toggle the loading overlay.
     */
    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    /**
     * Handles only picker results with RESULT_OK and non-null data. New picks are appended, so
     * repeated picks accumulate, bounded by the remaining count passed to the picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    if (data != null) {
                        val selectList = PictureSelector.obtainMultipleResult(data)
                        mUploadImagePathList.addAll(selectList)
                        mUploadImageAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Opens an image-only picker requiring at least one pick and allowing at most the remaining
     * capacity. Compression is enabled, and both upload and delete read each item's compressPath.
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
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }
}
