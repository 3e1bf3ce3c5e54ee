/*
 * Shows a cleaner's service profile: photo, name, gender, masked ID and phone, area, address and a
 * three-column grid of cleaner types. initView sets up the grid on mCleanTypeList, creates the
 * presenter with this activity as its view and requests info for the cleaner id saved in
 * preferences. The presenter reports back through getServiceInfoSuccess or getServiceInfoFailed
 * and toggles the loading overlay. A successful response refills the list and header views and
 * stores QRCode, which the QR button passes to ExclusiveQrCodeActivity.
 */
package com.jaldalio.clean.cleaner.view.activity.me

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerType
import com.jaldalio.clean.bean.ServiceInfoBean
import com.jaldalio.clean.cleaner.p.activity.me.ServiceInfoActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.me.ServiceInfoActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.me.ServiceInfoActivityView
import com.jaldalio.clean.cleaner.view.adapter.CleanTypeAdapter
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.CircleImageView
import com.jakewharton.rxbinding2.view.RxView

/**
 * 服务信息
 */
class ServiceInfoActivity : BaseActivity(), ServiceInfoActivityView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_info)
        initView()
        initClick()
    }

    /**
     * Assigned in initView; the fetch starts there, so callbacks can only arrive after this is
     * set.
     */
    private lateinit var mServiceInfoActivityPresenter: ServiceInfoActivityPresenter
    private lateinit var mCleanTypeAdapter: CleanTypeAdapter
    private var mCleanTypeList: MutableList<CleanerType> = mutableListOf()

    private fun initView() {
        //沉浸式状态栏
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this,findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this,3)
        mCleanTypeAdapter = CleanTypeAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mCleanTypeAdapter
        // The refresh in getServiceInfoSuccess edits mCleanTypeList in place and only calls
        // notifyDataSetChanged. It depends on the adapter holding this same list instance.
        mCleanTypeAdapter.setNewData(mCleanTypeList)

        mServiceInfoActivityPresenter = ServiceInfoActivityPresenterImpl(this)
        // Passes the id from getCleanerId, read from preferences.
        mServiceInfoActivityPresenter.getServiceInfo(getCleanerId())
    }

    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            onBackPressed()

        }
        RxView.clicks(findViewById<TextView>(R.id.generate_QR_code)).subscribe {
            // Sends the QRCode from the last successful response. Until one arrives, it still
            // holds its initial value.
            ExclusiveQrCodeActivity.startActivity(this,QRCode)
        }
    }

    /**
     * Overwritten on each successful response and read when the QR button is clicked.
     */
    var QRCode:String = ""
    override fun getServiceInfoSuccess(result: BaseModel<ServiceInfoBean>) {
        // With no info, nothing is updated and the screen keeps its previous contents.
        if(result.info != null){
            this.QRCode = result.info!!.QRCode
            val cleanerTypeses = result.info!!.cleanerTypeses
            mCleanTypeList.clear()
            // The list is cleared first, so a null types list leaves the grid empty rather than
            // stale.
            if(cleanerTypeses != null)
            mCleanTypeList.addAll(cleanerTypeses)
            this.mCleanTypeAdapter.notifyDataSetChanged()

            // Falls back to icon_clean_photo if the avatar cannot be loaded.
            Glide.with(this).load(result.info!!.avatarUrl).error(R.mipmap.icon_clean_photo).into(findViewById<CircleImageView>(R.id.user_photo))
            findViewById<AppCompatTextView>(R.id.name).text = result.info!!.name
            // Only sex == 1 shows "man". Every other value, such as 0 or 2, shows "woman".
            if(result.info!!.sex == 1){
                findViewById<AppCompatTextView>(R.id.gender).text = getString(R.string.man)
            }else{
                findViewById<AppCompatTextView>(R.id.gender).text = getString(R.string.woman)
            }

            // The ID card and phone number are shown only after masking by AppUtils.
            val cardId = AppUtils.hideCardId(result.info!!.idCard)
            findViewById<AppCompatTextView>(R.id.id_number).text = cardId
            val phoneNum = AppUtils.hidePhoneNum(result.info!!.phone)
            findViewById<AppCompatTextView>(R.id.order_receiving_phone).text = phoneNum
            findViewById<AppCompatTextView>(R.id.clean_area).text = result.info!!.cleanArea
            findViewById<AppCompatTextView>(R.id.resident_address).text = result.info!!.residentAddress
        }
    }

    override fun getServiceInfoFailed(message:String?) {
        // A null message shows no toast, so the failure passes silently.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }


    override fun getCleanerId(): String {
        // Returns "" when no "cleaner_id" has been stored.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun showLoading() {
        // Called by the presenter around the request to show or hide the loading overlay.
        findViewById<LinearLayout>(R.id.loading).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
    }

}
