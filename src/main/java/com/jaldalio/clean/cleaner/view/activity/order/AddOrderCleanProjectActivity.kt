/*
 * Lets a cleaner add a cleaning item to an order: pick a type in the spinner, enter an amount, add
 * photos through the gallery picker, then submit. Each picked photo is uploaded at once in
 * onActivityResult. Only photos whose upload returned a URL are kept, in two parallel lists: the
 * LocalMedia entries the adapter shows and the URLs sent to the server. Submit builds a JSON body
 * from the intent's order id, the chosen type, the amount and the URLs, and passes it to the
 * presenter. The presenter answers through the success, failure and loading methods below.
 */
package com.jaldalio.clean.cleaner.view.activity.order

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.bean.AddOrderCleanProjectBody
import com.jaldalio.clean.bean.OrderCleanProjectType
import com.jaldalio.clean.bean.OrderResourceDto
import com.jaldalio.clean.cleaner.p.activity.order.AddOrderCleanProjectActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.order.AddOrderCleanProjectActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.AddOrderCleanProjectActivityView
import com.jaldalio.clean.cleaner.view.adapter.UploadImageAdapter
import com.jaldalio.clean.utils.GlideEngine
import com.jaldalio.clean.utils.OSSUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.clicks
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_add_order_clean_project.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

/**
 * 添加清洁项目：选择清洁类型、填写金额、上传最多 6 张照片，提交到订单
 */
class AddOrderCleanProjectActivity : BaseActivity(), AddOrderCleanProjectActivityView {

    /**
     * The spinner is filled from these names in this order, so a spinner position indexes straight
     * back into this list to get the type id.
     */
    private val mCleanProjectTypes = listOf(
        OrderCleanProjectType(1, "卧室"), OrderCleanProjectType(2, "厨房"), OrderCleanProjectType(3, "卫生间"),
        OrderCleanProjectType(4, "客厅"), OrderCleanProjectType(5, "餐厅"), OrderCleanProjectType(6, "室外建筑"),
        OrderCleanProjectType(7, "安全"), OrderCleanProjectType(8, "功能设备")
    )
    /**
     * Caps the photos per item; the picker is opened only for the slots still free.
     */
    private val maxSelectNum = 6
    /**
     * Stays 0 when the intent carried no "orderId".
     */
    private var mOrderId = 0L
    private lateinit var mRxPermissions: RxPermissions
    private lateinit var mAddOrderCleanProjectActivityPresenter: AddOrderCleanProjectActivityPresenter
    private lateinit var mUploadImageAdapter: UploadImageAdapter
    /**
     * Index-aligned with mImageUrls: both are appended together on a successful upload and removed
     * at the same position, so adapter row n belongs to URL n.
     */
    private val mUploadImagePathList: ArrayList<LocalMedia> = arrayListOf()
    /**
     * Holds only non-empty upload URLs; submit is refused while this list is empty.
     */
    private val mImageUrls = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_order_clean_project)
        mOrderId = intent.getLongExtra("orderId", 0L)
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        // Created in onCreate, before initClick uses it for the camera check.
        mRxPermissions = RxPermissions(this)
        spinner_clean_type.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, mCleanProjectTypes.map { it.name })
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mUploadImageAdapter = UploadImageAdapter()
        recyclerView.adapter = mUploadImageAdapter
        // The list handed to the adapter here is the one later changed in place before each
        // notifyDataSetChanged.
        mUploadImageAdapter.setNewData(mUploadImagePathList)
        mAddOrderCleanProjectActivityPresenter = AddOrderCleanProjectActivityPresenterImpl(this)
        initClick()
    }

    private fun initClick() {
        icon_back.clicks().subscribe { onBackPressed() }
        // ensure requests the camera permission on each tap and emits whether it was granted.
        upload_image.clicks().compose(mRxPermissions.ensure(Manifest.permission.CAMERA)).subscribe { granted ->
            when {
                !granted -> Toast.makeText(this, getString(R.string.camera_permission), Toast.LENGTH_SHORT).show()
                // Example: with 6 photos the picker is not opened; with 4 it opens and allows 2
                // more selections.
                mUploadImagePathList.size >= maxSelectNum ->
                    Toast.makeText(this, getString(R.string.max_upload_6_image), Toast.LENGTH_SHORT).show()
                else -> PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(maxSelectNum - mUploadImagePathList.size)
                    .compress(true)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .forResult(188)
            }
        }
        submit.clicks().subscribe {
            // Without at least one uploaded photo nothing reaches the presenter.
            if (mImageUrls.isEmpty()) {
                Toast.makeText(this, "请上传清洁项目照片", Toast.LENGTH_SHORT).show()
            } else {
                mAddOrderCleanProjectActivityPresenter.addOrderCleanProject(addOrderCleanProjectBody())
            }
        }
        mUploadImageAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.deleteImage) {
                // Both lists lose the same position, which keeps them aligned.
                mUploadImagePathList.removeAt(position)
                mImageUrls.removeAt(position)
                mUploadImageAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 188 && data != null) {
            // Each picked image is uploaded in turn; a failed one shows a toast and is dropped,
            // while the others are still kept.
            PictureSelector.obtainMultipleResult(data).forEach { media ->
                val fileName = "Cleanproject/Images/" + UUID.randomUUID().toString().replace("-", "")
                // compressPath is uploaded because the picker was opened with compress(true).
                val uploadPath = OSSUtils.uploadFiles(this, fileName, media.compressPath)
                if (TextUtils.isEmpty(uploadPath)) {
                    Toast.makeText(this, "上传资源失败，请稍候重试或联系软件运营商解决!", Toast.LENGTH_SHORT).show()
                } else {
                    mUploadImagePathList.add(media)
                    mImageUrls.add(uploadPath!!)
                }
            }
            // One redraw after all picked images are handled.
            mUploadImageAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Read from the same "cleaner_id" preference that AppUtils.isLogin checks; empty when nothing
     * was stored.
     */
    override fun getCleanerId(): String = PreferencesUtils.getString("cleaner_id", "")

    override fun getOrderId(): Long = mOrderId

    override fun addOrderCleanProjectBody(): RequestBody {
        // An empty amount field is sent as 0.0.
        val balance = if (TextUtils.isEmpty(edt_balance.text)) 0.0 else edt_balance.text.toString().toDouble()
        val body = AddOrderCleanProjectBody(
            getOrderId(),
            mCleanProjectTypes[spinner_clean_type.selectedItemPosition].id,
            balance,
            mImageUrls.map { OrderResourceDto(1, it) }
        )
        // Serialized with Gson and sent as a UTF-8 JSON body.
        return Gson().toJson(body).toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun addOrderCleanProjectSuccess(data: Boolean?) {
        Toast.makeText(this, "清洁项目上传成功，可到订单明细中查看", Toast.LENGTH_SHORT).show()
        // The screen closes only on success; on failure the photos and inputs stay, so the user
        // can submit again.
        finish()
    }

    override fun addOrderCleanProjectFailed(message: String?) {
        // A null message shows nothing.
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }
}
