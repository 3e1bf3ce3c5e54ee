/*
 * Lists the complaints for the current manager and opens a detail screen when one is tapped. The
 * manager id is read from preferences and passed to the presenter on the first load and on each
 * pull to refresh. The success callback replaces the contents of mComplaintList, the list object
 * given to the adapter in initView, and then notifies the adapter. Failures appear as a short
 * toast, and the swipe spinner follows showLoading and hideLoading.
 */
package com.jaldalio.clean.manager.view.activity.complain

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ComplaintBean
import com.jaldalio.clean.manager.p.activity.complain.ComplaintActivityPresenter
import com.jaldalio.clean.manager.p.activity.complain.ComplaintActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.complain.ComplaintActivityView
import com.jaldalio.clean.manager.view.adapter.ComplaintAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

class ComplaintActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, ComplaintActivityView {
    private lateinit var mComplaintAdapter: ComplaintAdapter
    /**
     * Mutated in place on every successful load instead of being handed to the adapter again.
     */
    private val mComplaintList = arrayListOf<ComplaintBean>()
    private lateinit var mComplaintActivityPresenter: ComplaintActivityPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint)
        initView()
        initClick()
    }

    private fun initView() {
        //沉浸式
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager=LinearLayoutManager(this)
        mComplaintAdapter= ComplaintAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter=mComplaintAdapter
        mComplaintAdapter.setNewData(mComplaintList)

        // Must be assigned before onRefresh is called on the next line, because the presenter is
        // lateinit.
        mComplaintActivityPresenter= ComplaintActivityPresenterImpl(this)
        onRefresh()
    }

    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            onBackPressed()
        }
        // Opens the detail screen only when the adapter returns an item for the tapped position,
        // passing that complaint's id under the "id" extra.
        mComplaintAdapter.setOnItemClickListener { adapter, view, position ->
            val complaint = mComplaintAdapter.getItem(position)
            complaint?.let {
                val intent = Intent(this, ComplaintDetailActivity::class.java)
                        .apply { putExtra("id", complaint.id) }
                startActivity(intent)
            }
        }
    }

    override fun onRefresh() {
        mComplaintActivityPresenter.getComplaintList(getManagerId())
    }

    /**
     * A null info clears the list, so the screen shows no complaints rather than stale ones.
     */
    override fun getComplaintListSuccess(result: BaseModel<List<ComplaintBean>>) {
        val list=result.info
        mComplaintList.clear()
        list?.let {  mComplaintList.addAll(it) }
        mComplaintAdapter.notifyDataSetChanged()
    }

    /**
     * A null message shows nothing and leaves the current list as it is.
     */
    override fun getComplaintListFailed(message: String?) {
        message?.let {
            Toast.makeText(this,it,Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The id is read from the preference key "cleaner_id"; when the key is absent it is an empty
     * string and is sent to the presenter unchanged.
     */
    override fun getManagerId(): String {
        return PreferencesUtils.getString("cleaner_id","")
    }

    override fun showLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing=true
    }

    /**
     * Stops the spinner started either by the pull gesture or by showLoading.
     */
    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing=false
    }
}
