/*
 * Shows a list of stores in the user's current city and lets a cleaner bind to or unbind from one
 * of them. Once location permission is granted, the city from PositionHandler is stored and
 * onRefresh asks StoreActivityPresenter for page 1; results come back through the
 * StoreActivityView callbacks and are added to mOrderList, which the adapter displays. Tapping a
 * store's bind or unbind button records its id in mId, and a confirmation dialog then sends the
 * request. A successful bind or unbind reloads the list from page 1.
 */
package com.jaldalio.clean.cleaner.view.activity.me

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.bean.BindStoreBody
import com.jaldalio.clean.bean.StoreBean
import com.jaldalio.clean.bean.StoreBody
import com.jaldalio.clean.bean.UnBindStoreBody
import com.jaldalio.clean.cleaner.p.activity.me.StoreActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.me.StoreActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.me.StoreActivityView
import com.jaldalio.clean.cleaner.view.adapter.StoreAdapter
import com.jaldalio.clean.utils.PositionHandler
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.dialog.CustomDialog
import com.jakewharton.rxbinding2.view.RxView
import com.tbruyelle.rxpermissions2.RxPermissions
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 功能：进入店铺加入列表
 */
class StoreActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, StoreActivityView {

    /**
     * Page number sent in the request body. It is reset to 1 on refresh and raised by one for each
     * load-more.
     */
    private var mPage: Int = 1
    /**
     * Number of stores asked for in each request.
     */
    private var mSize: Int = 200
    /**
     * Stays empty until location permission is granted, and onRefresh refuses to load while it is
     * empty.
     */
    private var cityName = ""
    /**
     * Id of the store that the bind and unbind requests act on. A button tap sets it, and each
     * list load also overwrites it with the last item's id.
     */
    private var mId = ""
    /**
     * The adapter is given this same list, so changes made here appear after notifyDataSetChanged.
     */
    private val mOrderList = ArrayList<StoreBean>()
    private lateinit var mStoreAdapter: StoreAdapter
    private lateinit var mStoreActivityPresenter: StoreActivityPresenter
    private lateinit var mRxPermissions: RxPermissions

    var _PositionHandler = PositionHandler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store)
        // RxPermissions is built here because initRxPermissions uses it.
        mRxPermissions = RxPermissions(this)
        // initView must run before initClick, because initClick uses the adapter and presenter
        // that initView creates.
        initView()
        initClick()
        // 没有定位权限时先说明用途，用户确认后再申请
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            val builder: CustomDialog.Builder? = CustomDialog.Builder(this)
            if (builder != null) {
                builder.setTitle_2("温馨提示！")
                builder.setMessage_2("应用需要获取您当前的位置用来查询当前城市的店铺列表，请确认是否允许？")
            }
            builder?.setNegativeButton("取消",
                    { dialog, _ -> dialog.dismiss();finish() })
            ?.setPositiveButton("确认", { dialog, _ ->
                                   initRxPermissions()
                dialog.dismiss()
            })?.create()?.show()
        } else {
            initRxPermissions()
        }
    }

    private fun initRxPermissions() {
        // If the permission is already granted, requestEach reports it as granted, so the else
        // branch in onCreate reaches the same path.
        mRxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe { permission ->
                    if (permission.granted) {
                        // The city is read only after the grant, and then the first page is
                        // loaded.
                        cityName = _PositionHandler.GetLocation()
                        onRefresh()
                    } else {
                        Toast.makeText(this, "权限被禁止！请打开权限，否则部分功能无法使用", Toast.LENGTH_SHORT).show()
                    }
                }
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        mStoreAdapter = StoreAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mStoreAdapter
        // Binding the empty list now means later addAll calls fill the adapter's data without
        // needing another setNewData.
        mStoreAdapter.setNewData(mOrderList)
        mStoreActivityPresenter = StoreActivityPresenterImpl(this)
    }
    private fun initClick() {
        // Each scroll-triggered load asks for the next page using the same city and page size.
        mStoreAdapter.setOnLoadMoreListener({
            mPage++
            mStoreActivityPresenter.getStoreList(getStoreBody())
        }, findViewById<RecyclerView>(R.id.recyclerView))
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe { this.onBackPressed() }
        mStoreAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mStoreAdapter.getItem(position)
            if (bean != null) {
                mId = bean.id.toString()
                when (view.id) {
                    R.id.btn_bind_member_store -> showMemberBindStoreDialog()
                    R.id.btn_unbind_member_store -> showUnBindStoreDialog()
                }
            }
        }
    }

    private fun showMemberBindStoreDialog() { // 显示绑定店铺的确认对话框
        val builder = CustomDialog.Builder(this)
        builder.setTitle_2("温馨提示！")
        builder.setMessage_2("店铺绑定后，店铺能将名下所有房间保洁工作指派给您来打扫，请问是否绑定？")
        builder.setNegativeButton("取消",
                        { dialog, _ -> dialog.dismiss() })
                ?.setPositiveButton("确认", { dialog, _ ->
                    mStoreActivityPresenter.bindStore(getBindStoreBody())
                    dialog.dismiss()
                })?.create()?.show()
    }

    private fun showUnBindStoreDialog() { // 显示解除店铺绑定的确认对话框
        val builder = CustomDialog.Builder(this)
        builder.setTitle_2("温馨提示！")
        builder.setMessage_2("解除店铺绑定后，店铺就不能将名下所有房间保洁工作指派给您来打扫，请问是否解绑？")
        builder.setNegativeButton("取消",
                        { dialog, _ -> dialog.dismiss() })
                ?.setPositiveButton("确认", { dialog, _ ->
                    mStoreActivityPresenter.unBindStore(getBindStoreBody())
                    dialog.dismiss()
                })?.create()?.show()
    }
    override fun onRefresh() {
        if (cityName.isEmpty()) {
            Toast.makeText(this, "当前未定位到城市信息，无法加载店铺列表！", Toast.LENGTH_SHORT).show()
            return
        }
        // A refresh always starts again from the first page, so getStoreListSuccess knows to
        // replace the list instead of appending to it.
        mPage = 1
        mStoreActivityPresenter.getStoreList(getStoreBody())
    }
    override fun getStoreListSuccess(result: List<StoreBean>?) {
        if (null != result) {
            // For page 1 the old rows are cleared and load-more is switched back on. Later pages
            // are simply appended.
            if (mPage == 1 && mOrderList.size > 0) {
                mOrderList.clear()
                mStoreAdapter.setEnableLoadMore(true)
                mStoreAdapter.setNewData(mOrderList)
                mStoreAdapter.notifyDataSetChanged()
            }
            mOrderList.addAll(result)
            if (mOrderList.size > 0) {
                // After a load, mId holds the id of the last store in the list. For example, with
                // stores 5 and 9 loaded it becomes "9".
                mId = mOrderList[mOrderList.size - 1].id.toString()
            }
        }
        // loadMoreEnd is called after every response, including a null result.
        mStoreAdapter.loadMoreEnd()
        mStoreAdapter.notifyDataSetChanged()
    }

    fun getStoreBody(): RequestBody {
        // The body carries only the page, the size and the city. The other fields are sent as
        // empty strings.
        val storeBody = StoreBody(mPage, mSize, "", "", cityName, "")
        val jsonBody = Gson().toJson(storeBody)
        // All request bodies are sent as UTF-8 JSON.
        val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
        return jsonBody.toRequestBody(mediaType)
    }

    override fun getStoreListFailed(message: String?) {
        // The load-more footer shows a failure only when a later page failed. A failed first page
        // just shows the message.
        if (mPage > 1) mStoreAdapter.loadMoreFail()
        Log.d("异常", message.toString())
        if (message != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun getBindStoreBody(): RequestBody {
        // Both the saved cleaner_id and mId must hold numeric text. toLong throws
        // NumberFormatException otherwise, for example on the empty default from getCleanerId.
        val checkOutBody = BindStoreBody(getCleanerId().toLong(), mId.toLong())
        val jsonBody = Gson().toJson(checkOutBody)
        val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
        return jsonBody.toRequestBody(mediaType)
    }
    override fun bindStoreSuccess (data: Boolean?) {
        // Only an explicit true reloads the list. A null or false result is ignored.
        if (data!=null && data){
        onRefresh()
        }
    }
    fun getUnBindStoreBody(): RequestBody {
        // Serializes an UnBindStoreBody built from 0, in the same JSON form as the other bodies.
        val checkOutBody = UnBindStoreBody(0)
        val jsonBody = Gson().toJson(checkOutBody)
        val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
        return jsonBody.toRequestBody(mediaType)
    }
    override fun bindStoreFailed(message: String?) {
        if (message != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
    override fun unBindStoreSuccess(data: Boolean?) {
        // As with binding, only an explicit true triggers a reload from page 1.
        if (data!=null && data){
            Log.d("刷新","1")
            onRefresh()
        }
    }
    override fun unBindStoreFailed(message: String?) {
        if (message != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
    override fun getCleanerId(): String {
        // Returns an empty string if no cleaner id has been saved.
        return PreferencesUtils.getString("cleaner_id", "")
    }
    override fun getKey(): String {
        // Gives the presenter the search text with surrounding whitespace removed.
        return findViewById<AppCompatEditText>(R.id.edt_search).text.toString().trim()
    }
    override fun showLoading() {
        // The refresh spinner is used as the loading indicator for every presenter request.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(true)
    }
    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(false)
    }
}
