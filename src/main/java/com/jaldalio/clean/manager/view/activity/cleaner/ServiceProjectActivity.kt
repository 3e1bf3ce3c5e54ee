/*
 * Lets a user pick service projects for a cleaner from either a part-time list or a full-time
 * list. The choice is then either saved through the presenter or handed back to the calling
 * screen. initView asks the presenter for the current projects, and its success callback refills
 * both lists and sets which kind is active. initClick must run after initView because it attaches
 * listeners to the adapters that initView creates. The shared isPartTime flag decides which list
 * keeps its selections, and confirming rebuilds the chosen ids, names and type for getBody or the
 * posted event.
 */
package com.jaldalio.clean.manager.view.activity.cleaner

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ChangeServiceProjectBody
import com.jaldalio.clean.bean.FullTime
import com.jaldalio.clean.bean.PartTime
import com.jaldalio.clean.bean.ServiceProjectBean
import com.jaldalio.clean.event.ServiceProjectEvent
import com.jaldalio.clean.manager.p.activity.cleaner.ServiceProjectActivityPresenter
import com.jaldalio.clean.manager.p.activity.cleaner.ServiceProjectActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.cleaner.ServiceProjectActivityView
import com.jaldalio.clean.manager.view.adapter.ServiceProjectFullTimeAdapter
import com.jaldalio.clean.manager.view.adapter.ServiceProjectPartTimeAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.utils.StringUtils
import com.jakewharton.rxbinding2.view.RxView

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ServiceProjectActivity : BaseActivity(), ServiceProjectActivityView {


    private lateinit var mServiceProjectActivityPresenter: ServiceProjectActivityPresenter
    /**
     * False means the full-time kind is active, which matches the default mCleanerType of 1.
     */
    private var isPartTime = false
    private lateinit var mServiceProjectFullTimeAdapter: ServiceProjectFullTimeAdapter
    private lateinit var mServiceProjectPartTimeAdapter: ServiceProjectPartTimeAdapter
    private val mFullTimeList = ArrayList<FullTime>()
    private val mPartTimeList = ArrayList<PartTime>()
    /**
     * An empty or blank id means there is no saved cleaner yet, so confirming returns the choice
     * by event instead of calling the server.
     */
    private var mCleanerId = ""
    private var mCleanerType = 1
    /**
     * These two lists are reused buffers that getSelectProjectId clears and refills on each
     * confirm. Its return value is this same instance, not a copy.
     */
    private var mServiceProjectList = ArrayList<Int>()
    private var mServiceProjectCleanerTypeList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_project)
        initView()
        initClick()
    }

    private fun initView() {
        // The extra is required: if it is absent, the non-null assertion throws at startup, but an
        // empty string is accepted.
        mCleanerId = intent.getStringExtra("cleanerId")!!

        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)

        findViewById<RecyclerView>(R.id.part_time_recyclerView).layoutManager = LinearLayoutManager(this)
        mServiceProjectPartTimeAdapter = ServiceProjectPartTimeAdapter()
        findViewById<RecyclerView>(R.id.part_time_recyclerView).adapter = mServiceProjectPartTimeAdapter
        // The lists are empty at this point; getServiceProjectInfoSuccess later refills them in
        // place and notifies the adapters.
        mServiceProjectPartTimeAdapter.setNewData(mPartTimeList)

        findViewById<RecyclerView>(R.id.full_time_recyclerView).layoutManager = LinearLayoutManager(this)
        mServiceProjectFullTimeAdapter = ServiceProjectFullTimeAdapter()
        findViewById<RecyclerView>(R.id.full_time_recyclerView).adapter = mServiceProjectFullTimeAdapter
        mServiceProjectFullTimeAdapter.setNewData(mFullTimeList)

        mServiceProjectActivityPresenter = ServiceProjectActivityPresenterImpl(this)

        // The manager id comes from preferences and the cleaner id from the intent, so both must
        // be read after mCleanerId is set above.
        mServiceProjectActivityPresenter.getServiceProjectInfo(
            getManagerId(), getCleanerId()
        )

    }

    /**
     * Only updates the two checkbox images from isPartTime; it does not touch the lists.
     */
    private fun resetView() {
        if (isPartTime) {
            findViewById<AppCompatImageView>(R.id.part_time_checkbox).setImageResource(R.mipmap.icon_checkbox_selected)
            findViewById<AppCompatImageView>(R.id.full_time_checkbox).setImageResource(R.mipmap.icon_checkbox_unselected)
        } else {
            findViewById<AppCompatImageView>(R.id.part_time_checkbox).setImageResource(R.mipmap.icon_checkbox_unselected)
            findViewById<AppCompatImageView>(R.id.full_time_checkbox).setImageResource(R.mipmap.icon_checkbox_selected)
        }
    }

    /**
     * Clears the selections of the kind that is not active. For example, switching to part time
     * unselects every full-time item, so a confirm never mixes the two kinds.
     */
    private fun resetServiceProject(){
        if (isPartTime){
            for (i in mFullTimeList){
                i.isSelected = 0
            }
            mServiceProjectFullTimeAdapter.notifyDataSetChanged()
        }else{
            for (i in mPartTimeList){
                i.isSelected = 0
            }
            mServiceProjectPartTimeAdapter.notifyDataSetChanged()
        }

    }

    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            onBackPressed()
        }

        RxView.clicks(findViewById<LinearLayoutCompat>(R.id.field_part_time)).subscribe {
            isPartTime = true
            resetView()
            resetServiceProject()
        }

        RxView.clicks(findViewById<LinearLayoutCompat>(R.id.field_full_time)).subscribe {
            isPartTime = false
            resetView()
            resetServiceProject()
        }

        RxView.clicks(findViewById<AppCompatTextView>(R.id.sure)).subscribe {
            // Does nothing when no item of the active kind is selected. This call also fills
            // mServiceProjectList, mServiceProjectCleanerTypeList and mCleanerType, which the next
            // steps read.
            if (getSelectProjectId().size <= 0) return@subscribe
            if (!mCleanerId.isBlank()) {
                mServiceProjectActivityPresenter.changeServiceProjectInfo(
                    getManagerId(), getCleanerId(), getBody()
                )
            } else {
                // Sends the selected ids, the names joined with "、" and the type to whichever
                // screen listens for ServiceProjectEvent, then closes without a network call.
                RxBus.post(
                    ServiceProjectEvent(
                        mServiceProjectList, StringUtils.listToString(
                            mServiceProjectCleanerTypeList, "、"
                        ), mCleanerType
                    )
                )
                finish()
            }

        }

        // Tapping any part-time item first makes part time the active kind and clears full-time
        // selections, then toggles that item between 0 and 1.
        mServiceProjectPartTimeAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mServiceProjectPartTimeAdapter.getItem(position)
            isPartTime = true
            resetView()
            resetServiceProject()
            item?.run {
                if (isPartTime) {
                    if (isSelected == 1) {
                        isSelected = 0
                    } else {
                        isSelected = 1
                    }
                }
                // A null item skips this refresh, though resetServiceProject has already refreshed
                // the full-time list.
                mServiceProjectPartTimeAdapter.notifyDataSetChanged()
            }
        }

        // Mirrors the part-time listener: it activates full time, clears part-time selections and
        // toggles the tapped item.
        mServiceProjectFullTimeAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mServiceProjectFullTimeAdapter.getItem(position)
            isPartTime = false
            resetView()
            resetServiceProject()
            item?.run {
                if (!isPartTime) {
                    if (isSelected == 1) {
                        isSelected = 0
                    } else {
                        isSelected = 1
                    }
                }
                mServiceProjectFullTimeAdapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Collects the active kind's selected items and sets mCleanerType to 2 for part time or 1 for
     * full time. For example, part-time items with productType 3 selected, 5 unselected and 7
     * selected give [3, 7] and type 2.
     */
    private fun getSelectProjectId(): ArrayList<Int> {
        mServiceProjectList.clear()
        mServiceProjectCleanerTypeList.clear()
        if (isPartTime) {
            mCleanerType = 2
            for (i in mPartTimeList) {
                if (i.isSelected == 1) {
                    mServiceProjectList.add(i.productType)
                    mServiceProjectCleanerTypeList.add(i.name)
                }
            }
            return mServiceProjectList
        } else {
            mCleanerType = 1
            for (i in mFullTimeList) {
                if (i.isSelected == 1) {
                    mServiceProjectList.add(i.productType)
                    mServiceProjectCleanerTypeList.add(i.name)
                }
            }
            return mServiceProjectList
        }

    }

    override fun getServiceProjectInfoSuccess(result: BaseModel<ServiceProjectBean>) {
        // A null info leaves both lists and the flag unchanged.
        result.info?.run {
            // 2 is part time, as getSelectProjectId writes it. The checkbox images are not
            // refreshed at this point.
            isPartTime = cleanerType == 2

            mFullTimeList.clear()
            // A null fullTime or partTime list leaves that list empty after the clear.
            fullTime?.let { mFullTimeList.addAll(it) }
            mServiceProjectFullTimeAdapter.notifyDataSetChanged()

            mPartTimeList.clear()
            partTime?.let { mPartTimeList.addAll(it) }
            mServiceProjectPartTimeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null message shows no toast and the screen stays open.
     */
    override fun getServiceProjectInfoFailed(message: String?) {
        message?.let {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Closes the screen after any successful save, even when there is no message to show.
     */
    override fun changeServiceProjectInfoSuccess(message: String?) {
        message?.let {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    override fun changeServiceProjectInfoFailed(message: String?) {
        message?.let {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads the manager id from the "cleaner_id" preference key, falling back to an empty string.
     */
    override fun getManagerId() = PreferencesUtils.getString("cleaner_id", "")

    override fun getCleanerId() = mCleanerId

    /**
     * Serialises mCleanerType and mServiceProjectList as JSON, so it must run after
     * getSelectProjectId has filled them. If it did not, it would send type 1 and an empty list.
     */
    override fun getBody(): RequestBody {
        val serviceProjectBody =
            ChangeServiceProjectBody(mCleanerType,mServiceProjectList)
        val gson = Gson()
        return gson.toJson(
            serviceProjectBody
        ).toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * Shows the loading overlay; hideLoading hides it with GONE, so it takes up no layout space.
     */
    override fun showLoading() {
        findViewById<LinearLayout>(R.id.loading).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
    }

}
