/*
 * Shows one complaint's details to a manager. initView reads the complaint id from the intent,
 * sets up a horizontal image strip and asks the presenter for the detail.
 * getComplaintDetailSuccess then fills the text views and stores the phone, order number and image
 * list. Those stored values feed the click handlers: calling the contact after a CALL_PHONE
 * permission check, copying the order number, and opening a tapped image in CheckImageActivity.
 */
package com.jaldalio.clean.manager.view.activity.complain

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ComplaintDetailBean
import com.jaldalio.clean.cleaner.view.activity.me.CheckImageActivity
import com.jaldalio.clean.cleaner.view.adapter.CommentImageAdapter
import com.jaldalio.clean.manager.p.activity.more.ComplaintDetailActivityPresenter
import com.jaldalio.clean.manager.p.activity.more.ComplaintDetailActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.more.ComplaintDetailActivityView
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_complaint_detail.*

class ComplaintDetailActivity : BaseActivity(), ComplaintDetailActivityView {

    private lateinit var mComplaintDetailActivityPresenter: ComplaintDetailActivityPresenter

    private lateinit var mCommentImageAdapter: CommentImageAdapter

    // Complaint id taken from the "id" extra; it is 0 when the extra is absent, and it is sent to
    // the presenter as it is.
    private var mId: Int = 0

    private var mOrderNo = ""

    // Full, unmasked phone number. The screen shows only the masked form from
    // AppUtils.hidePhoneNum, while calls use this value. It stays empty until the detail loads.
    private var mContactsPhone = ""

    // The same list backs the adapter and is passed whole to CheckImageActivity, so a tapped
    // position points to the same image in both.
    private val mImageList: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint_detail)
        // initView must run before initClick, because it creates mCommentImageAdapter, which
        // initClick reads; touching the lateinit earlier would throw.
        initView()
        initClick()
    }

    private fun initView() {
        mId = intent.getIntExtra("id", 0)
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager =linearLayoutManager
        mCommentImageAdapter = CommentImageAdapter()
        recyclerView.adapter = mCommentImageAdapter
        // The presenter gets this activity as its view, so it can call getManagerId, getId and the
        // loading and result callbacks.
        mComplaintDetailActivityPresenter = ComplaintDetailActivityPresenterImpl(this)
        mComplaintDetailActivityPresenter.getComplaintDetail(getManagerId(), getId())
    }

    private fun initClick() {

        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }

        RxView.clicks(contact_customer).subscribe {
            // mContactsPhone is read at click time, not when the handler is built, so the call
            // uses the number loaded later.
            checkPermissionRequest(mContactsPhone)
        }

        RxView.clicks(order_number_copy).subscribe {
            //设置剪贴板
            val cm: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Label", mOrderNo)
            cm.setPrimaryClip(mClipData)
            val toast = Toast.makeText(this, getString(R.string.copy_success), Toast.LENGTH_SHORT)
            toast.show()
        }

        mCommentImageAdapter.setOnItemClickListener { adapter, view, position ->
            val intent  = Intent(this, CheckImageActivity::class.java)
            intent.putExtra("position", position)
            // The viewer receives the tapped index together with the whole list, so it can open at
            // that image.
            intent.putStringArrayListExtra("images", mImageList)
            startActivity(intent)
        }
    }


    @SuppressLint("CheckResult")
    private fun checkPermissionRequest(phone: String) {
        val rxPermissions = RxPermissions(this)
        rxPermissions.setLogging(true)
        // The subscriber gets true only when the permission is granted. ACTION_CALL needs
        // CALL_PHONE; otherwise a toast explains the refusal.
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe {
                    if (it) {
                        startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
                    } else {
                        val toast = Toast.makeText(this, getString(R.string.call_permission), Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
    }

    override fun getComplaintDetailSuccess(result: BaseModel<ComplaintDetailBean>) {
        val info = result.info
        // A null info leaves every view and stored field untouched.
        info?.let {
            contacts_name.text = info.contact
            contacts_phone.text = AppUtils.hidePhoneNum(info.phone)
            submit_date.text = info.dateCreatedStr
            content.text = info.content
            order_number_copy.text = info.orderNo + getString(R.string.copy_order)
            mContactsPhone = info.phone //联系人号码
            mOrderNo = info.orderNo // 订单编号
            // The images are appended rather than replaced, and the same list is then handed to
            // the adapter.
            mImageList.addAll(info.images) //图片
            mCommentImageAdapter.setNewData(mImageList)
        }
    }

    override fun getComplaintDetailFailed(message: String?) {
        // A null message shows no toast.
        message?.let {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getManagerId(): String {
        // Returns an empty string when no "cleaner_id" has been stored.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getId(): Int {
        return mId
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }
}
