/*
 * Shows a search screen that starts with the keyword passed in the intent's "text" extra and
 * queries the presenter right away. Each query sends the trimmed field text and the stored
 * "cleaner_id". Results replace the contents of mSearchList before the adapter is notified.
 * Pull-to-refresh repeats the query with the current text. The presenter turns the refresh spinner
 * on and off through showLoading and hideLoading. Tapping a row posts an AddressEvent with that
 * row's address over RxBus and closes the screen.
 */
package com.jaldalio.clean.manager.view.activity.cleaner

import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.SearchAddressBean
import com.jaldalio.clean.event.AddressEvent
import com.jaldalio.clean.manager.p.activity.cleaner.SearchAddressActivityPresenter
import com.jaldalio.clean.manager.p.activity.cleaner.SearchAddressActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.cleaner.SearchAddressActivityView
import com.jaldalio.clean.manager.view.adapter.SearchAddressAdapter
import com.jaldalio.clean.utils.EditTextUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_search_address.*

/**
 * 类描述：搜索小区摘要的搜索页面
 *
 */
class SearchAddressActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    SearchAddressActivityView {

    // This is assigned in initView before onRefresh runs, because onRefresh reads it and a
    // lateinit field throws if read unassigned.
    private lateinit var mSearchAddressActivityPresenter: SearchAddressActivityPresenter

    private lateinit var mSearchAddressAdapter: SearchAddressAdapter

    private var mText: String = ""

    // This list is given to the adapter in initView and refilled in getSearchAddressListSuccess
    // before notifyDataSetChanged.
    private var mSearchList: ArrayList<SearchAddressBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_address)
        initView()
        initClick()
    }

    private fun initView() {
        // The !! makes the activity throw NullPointerException if it is started without a "text"
        // extra.
        mText = intent.getStringExtra("text")!!
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        // Assigning a new array replaces any filters the field already had.
        edt_address.filters = arrayOf(EditTextUtils())
        // The text is set before the first onRefresh, because getKeyword reads the field and not
        // mText.
        edt_address.setText(mText)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager = LinearLayoutManager(this)
        mSearchAddressAdapter = SearchAddressAdapter()
        recyclerView.adapter = mSearchAddressAdapter
        mSearchAddressAdapter.setNewData(mSearchList)
        mSearchAddressActivityPresenter = SearchAddressActivityPresenterImpl(this)
        // This runs last because it needs both the presenter and the adapter set up above.
        onRefresh()
    }

    private fun initClick() {
        RxView.clicks(cancel).subscribe { onBackPressed() }
        mSearchAddressAdapter.setOnItemClickListener { _, _, position ->
            val searchAddressBean = mSearchAddressAdapter.getItem(position)
            // getItem can return null, and then nothing is posted and the screen stays open.
            searchAddressBean?.run {
                // The event is posted before finish, so the chosen address goes out even as the
                // screen closes.
                RxBus.post(AddressEvent(this.address))
                finish()
            }
        }
    }

    override fun onRefresh() {
        mSearchAddressActivityPresenter.getSearchAddressList(getKeyword(), getManagerId())
    }

    override fun getSearchAddressListSuccess(result: BaseModel<List<SearchAddressBean>>) {
        val data = result.info
        // The list is cleared before adding, so each response replaces the old rows, and a null
        // info leaves the list empty.
        mSearchList.clear()
        data?.run {
            mSearchList.addAll(data)
        }
        mSearchAddressAdapter.notifyDataSetChanged()
    }

    // 请求地址列表出现错误
    override fun getSearchAddressListFailed(message: String?) {
        // A null message shows no toast.
        message?.run {
            Toast.makeText(this@SearchAddressActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getManagerId(): String {
        // If "cleaner_id" has not been stored, the given default is returned.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getKeyword(): String {
        // Trimming means input such as "  abc " is sent as "abc".
        return edt_address.text.toString().trim()
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }
}
