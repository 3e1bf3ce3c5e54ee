/*
 * Shows the cleaning projects of one order in a pull-to-refresh list, and lets the cleaner delete
 * a project or open its resources. The order id comes from the launching intent. onCreate builds
 * the view, creates both presenters and starts the first load through onRefresh. The list
 * presenter reports back through getOrderCleanProjectListSuccess or
 * getOrderCleanProjectListFailed. The delete presenter gets its JSON body from
 * getDeleteOrderCleanProjectBody, which pairs mOrderId with mId, and a successful delete reloads
 * the list.
 */
package com.jaldalio.clean.cleaner.view.activity.order

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.bean.DeleteOrderCleanProjectBody
import com.jaldalio.clean.bean.OrderCleanProjectBean
import com.jaldalio.clean.bean.StartOrderBody
import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderCleanProjectPresenter
import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderCleanProjectPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.OrderCleanProjectActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.order.OrderCleanProjectActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.DeleteOrderCleanProjectView
import com.jaldalio.clean.cleaner.v.activity.order.OrderCleanProjectActivityView
import com.jaldalio.clean.cleaner.view.adapter.OrderCleanProjectAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.dialog.CustomDialog
import com.jakewharton.rxbinding2.view.RxView

import kotlinx.android.synthetic.main.activity_order_clean_project.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OrderCleanProjectActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener,
        DeleteOrderCleanProjectView, OrderCleanProjectActivityView {

    private lateinit var mOrderCleanProjectActivityPresenter: OrderCleanProjectActivityPresenter

    private lateinit var mOrderCleanProjectAdapter: OrderCleanProjectAdapter
    /**
     * This same list object is handed to the adapter, so the success callback refills it in place
     * and notifies the adapter instead of assigning a new list.
     */
    private var mOrderList = ArrayList<OrderCleanProjectBean>()

    private var mOrderId: Long = 0

    /**
     * Holds the id of the row whose child view was last tapped. Any child tap sets it, and the
     * delete dialog's confirm button reads it later.
     */
    private var mId: Long = 0

    private lateinit var mDeleteOrderCleanProjectPresenter: DeleteOrderCleanProjectPresenter

    override fun getOrderId(): Long {
        return mOrderId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_clean_project)
        initView()
        // initClick must run after initView, because it uses the lateinit adapter that initView
        // creates.
        initClick()
    }

    private fun initView() {
        // If the intent has no "orderId" extra this stays 0, and 0 is then sent in the list and
        // delete requests.
        mOrderId = intent.getLongExtra("orderId", 0)
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager = LinearLayoutManager(this)
        mOrderCleanProjectAdapter = OrderCleanProjectAdapter()
        recyclerView.adapter = mOrderCleanProjectAdapter
        mOrderCleanProjectAdapter.setNewData(mOrderList)
        mDeleteOrderCleanProjectPresenter = DeleteOrderCleanProjectPresenterImpl(this)
        mOrderCleanProjectActivityPresenter = OrderCleanProjectActivityPresenterImpl(this)
        // This first load must come after both presenters are created, since onRefresh uses the
        // lateinit list presenter.
        onRefresh()
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }
        mOrderCleanProjectAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mOrderCleanProjectAdapter.getItem(position)
            // getItem can return null for a position with no item, and let then skips the tap.
            item?.let {
                // mId is stored before the view id is checked, so a tap on any child view of a row
                // overwrites it.
                mId = it.id
                if (view.id == R.id.btn_delete_order_clean_project) {
                    showDeleteOrderProjectDialog()
                }
            }
        }
        mOrderCleanProjectAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mOrderCleanProjectAdapter.getItem(position)
            item?.let {
                val intent = Intent(this@OrderCleanProjectActivity, OrderResourceActivity::class.java)
                intent.putExtra("cleanProjectRecordId", it.id)
                startActivity(intent)
            }
        }
    }

    private fun showDeleteOrderProjectDialog() {
        val builder = CustomDialog.Builder(this)
        builder.setTitle_2("删除保洁项目！")
        builder.setMessage_2("删除后列表内将不再显示保洁项目信息")
        // The builder calls are chained with safe calls, so if any of them returns null the dialog
        // is never shown.
        builder.setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                ?.setPositiveButton("确认") { dialog, which ->
                    mDeleteOrderCleanProjectPresenter.deleteOrderCleanProject(
                            getDeleteOrderCleanProjectBody()
                    )
                    dialog.dismiss()
                }
                ?.create()?.show()
    }

    override fun onRefresh() {
        mOrderCleanProjectActivityPresenter.getOrderCleanProjectList(getOrderId())
    }

    override fun getOrderCleanProjectListSuccess(result: List<OrderCleanProjectBean>?) {
        // A null result leaves the list unchanged. An empty result clears it.
        result?.let {
            mOrderList.clear()
            mOrderList.addAll(it)
            mOrderCleanProjectAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Serializes only mOrderId, wrapped in StartOrderBody, as a UTF-8 JSON request body.
     */
    fun getOrderCleanProjectBody(): RequestBody {
        val startOrderBody = StartOrderBody(mOrderId)
        val toJson = Gson().toJson(startOrderBody)
        return toJson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun getOrderCleanProjectListFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun deleteOrderCleanProjectSuccess(data: Boolean?) {
        // Only true counts as success. For false or null the method does nothing, with no toast
        // and no reload.
        if (data != null && data == true) {
            val toast = Toast.makeText(this, "保洁项目删除成功，您可以重新添加了！", Toast.LENGTH_SHORT)
            toast.show()
            // Reloads the list so the deleted project disappears.
            onRefresh()
        }
    }

    override fun deleteOrderCleanProjectFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getCleanerId(): String {
        // Returns an empty string when no cleaner id has been stored.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getKey(): String {
        // The search text is trimmed, so "  mop " becomes "mop".
        return edt_search.text.toString().trim()
    }

    override fun showLoading() {
        // The presenters call showLoading and hideLoading to drive the refresh spinner, including
        // during the first load from initView.
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun getDeleteOrderCleanProjectBody(): RequestBody {
        // Pairs the order id from the intent with the row id saved in mId when the row was tapped.
        val projectDeleteBody = DeleteOrderCleanProjectBody(getOrderId(), getId())
        val toJson = Gson().toJson(projectDeleteBody)
        return toJson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    fun getId(): Long {
        return mId
    }

}
