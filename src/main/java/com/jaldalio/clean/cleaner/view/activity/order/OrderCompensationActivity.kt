/*
 * Shows the compensation entries of one order in a pull-to-refresh list. The user can delete an
 * entry after confirming in a dialog, or tap a row to open its resource screen. The order id comes
 * from the launching intent. Each refresh asks the list presenter for that order's entries, and
 * the success callback refills the list the adapter displays. Deletion goes through a second
 * presenter that sends the body from getDeleteOrderCompensationBody, and a delete reported as true
 * triggers another refresh.
 */
package com.jaldalio.clean.cleaner.view.activity.order

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.bean.DeleteOrderCompensationBody
import com.jaldalio.clean.bean.OrderCompensationBean
import com.jaldalio.clean.bean.StartOrderBody
import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderCompensationPresenter
import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderCompensationPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.OrderCompensationActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.order.OrderCompensationActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.DeleteOrderCompensationView
import com.jaldalio.clean.cleaner.v.activity.order.OrderCompensationActivityView
import com.jaldalio.clean.cleaner.view.adapter.OrderCompensationAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.dialog.CustomDialog
import com.jakewharton.rxbinding2.view.RxView

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OrderCompensationActivity: BaseActivity(), SwipeRefreshLayout.OnRefreshListener, DeleteOrderCompensationView, OrderCompensationActivityView {
    private lateinit var mOrderCompensationAdapter: OrderCompensationAdapter
    private lateinit var mDeleteOrderCompensationPresenter: DeleteOrderCompensationPresenter
    private lateinit var mOrderCompensationActivityPresenter: OrderCompensationActivityPresenter
    /**
     * Read once in initView from the "orderId" extra, falling back to 0 when the extra is missing;
     * both the list request and the delete body use it.
     */
    private var mOrderId: Long = 0
    // id of the compensation item last tapped in the list
    private var mId: Long = 0
    /**
     * Handed to the adapter once in initView and afterwards only cleared and refilled in place
     * before notifyDataSetChanged, so assigning a new list here would leave the adapter showing
     * the old one.
     */
    private var mOrderList: ArrayList<OrderCompensationBean> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_compensation)
        // initView must run before initClick, because it assigns the lateinit adapter that
        // initClick attaches its listeners to.
        initView()
        initClick()
    }

    private fun initView() {
        mOrderId = intent.getLongExtra("orderId", 0)
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar));
        StatusBarUtil.setDarkMode(this);
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        mOrderCompensationAdapter = OrderCompensationAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mOrderCompensationAdapter
        mOrderCompensationAdapter.setNewData(mOrderList)
        mDeleteOrderCompensationPresenter = DeleteOrderCompensationPresenterImpl(this)
        mOrderCompensationActivityPresenter = OrderCompensationActivityPresenterImpl(this)
        // Loads the list right away; this has to come after both presenters are assigned, since
        // onRefresh uses the lateinit list presenter.
        onRefresh()
    }

    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back))
            .subscribe {
                onBackPressed()
            }
        // Every child click records the row's id before checking which view was hit, so a later
        // confirmation deletes the entry whose button was tapped; a click on any other child id
        // changes mId without opening a dialog.
        mOrderCompensationAdapter.setOnItemChildClickListener{ _, view, position ->
            mOrderCompensationAdapter.getItem(position)?.let {
                mId = it.id
                when(view.id) {
                    R.id.btn_delete_order_compensation -> { showDeleteOrderCompensatioDialog() }
                }
            }
        }

        // Passes the row's id as "compensationId", which makes the resource screen load and title
        // itself for a compensation rather than a cleaning record.
        mOrderCompensationAdapter.setOnItemClickListener { adapter, view, position ->
            val orderCompensationBean = mOrderCompensationAdapter.getItem(position)
            orderCompensationBean?.let {
                val intent = Intent(this, OrderResourceActivity::class.java)
                intent.putExtra("compensationId", orderCompensationBean.id)
                startActivity(intent)
            }
        }
    }

    override fun onRefresh() {
        mOrderCompensationActivityPresenter.getOrderCompensationList(mOrderId)
    }

    /**
     * A null result leaves the current rows untouched; otherwise all old entries are replaced,
     * e.g. 3 shown and 2 returned gives 2 rows after the notify.
     */
    override fun getOrderCompensationListSuccess(result: List<OrderCompensationBean>?) {
        if (result != null) {
            mOrderList.clear()
            result?.let { data -> mOrderList.addAll(data) }
            mOrderCompensationAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Only the positive button calls the presenter, so cancelling leaves mId set but sends
     * nothing; the body is built when the button is pressed, from the mId current at that moment.
     */
    private fun showDeleteOrderCompensatioDialog() {
        val builder = CustomDialog.Builder(this)
        builder.setTitle("删除客赔项目！")
        builder.setMessage("删除后列表内将不再显示客赔项目信息")
        val dialog = builder
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            ?.setPositiveButton("确认") { dialog, _ ->
                mDeleteOrderCompensationPresenter.deleteOrderCompensation(getDeleteOrderCompensationBody())
                dialog.dismiss()}
            ?.create()
        dialog?.show()
    }

    fun getOrderCompensationBody(): RequestBody {
        var busuuBody = StartOrderBody(mOrderId)
        var json = Gson().toJson(busuuBody)
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return body
    }

    /**
     * A null message shows nothing, and the list keeps whatever rows it had.
     */
    override fun getOrderCompensationListFailed(message: String?) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only an explicit true counts as success; false or null shows no message and does not reload
     * the list.
     */
    override fun deleteOrderCompensationSuccess(data: Boolean?) {
        if (data == true) {
            Toast.makeText(this, "客赔删除成功，您可以重新添加了！", Toast.LENGTH_SHORT).show()
            onRefresh()
        }
    }

    /**
     * Combines the order id with the id of the last tapped row, so it is only meaningful after an
     * item child click has set mId.
     */
    override fun getDeleteOrderCompensationBody(): RequestBody {
        val body = DeleteOrderCompensationBody(getOrderId(), mId)
        val json = Gson().toJson(body)
        return json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    override fun deleteOrderCompensationFailed(message: String?) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getCleanerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    /**
     * Reads the search field on each call and trims surrounding whitespace, so the value reflects
     * what is typed at the moment it is asked for.
     */
    override fun getKey(): String {
        return findViewById<AppCompatEditText>(R.id.edt_search).text.toString().trim()
    }

    /**
     * Drives the swipe spinner directly, so a pull gesture and a refresh started in code show the
     * same indicator.
     */
    override fun showLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }
}
