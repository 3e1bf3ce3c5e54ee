/*
 * Shows a paged, pull-to-refresh list of refund orders filtered by one status, and sends taps on
 * rows and their buttons to other screens. A refresh resets the paging state and asks the
 * presenter for the first page. The presenter answers through getRefundOrderListSuccess or
 * getRefundOrderListFailed, which update mRefundList (the list handed to the adapter) and move the
 * mLastId cursor. Load-more bumps mIndex and asks for the page after mLastId. The presenter must
 * be built in initView before any refresh, and on first display both initView and onResume request
 * the first page.
 */
package com.jaldalio.clean.manager.view.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.RefundBean
import com.jaldalio.clean.manager.p.fragment.RefundFragmentPresenter
import com.jaldalio.clean.manager.p.fragment.RefundFragmentPresenterImpl
import com.jaldalio.clean.manager.v.fragment.RefundFragmentView
import com.jaldalio.clean.manager.view.activity.refund.NeglectRefundActivity
import com.jaldalio.clean.manager.view.activity.refund.RefundActivity
import com.jaldalio.clean.manager.view.activity.refund.RefundDetailActivity
import com.jaldalio.clean.manager.view.adapter.RefundAdapter
import com.jaldalio.clean.utils.JLog
import com.jaldalio.clean.utils.PreferencesUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.fragment_refund.*

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class RefundFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    RefundFragmentView {

    /**
     * Both counters are zeroed before the request so the presenter reads lastId 0 and the success
     * handler replaces the list instead of appending to it.
     */
    override fun onRefresh() {
        mIndex = 0
        mLastId = 0
        mRefundFragmentPresenter.getRefundOrderList(getManagerId(), getStatus(), getLastId())
    }

    private lateinit var mRefundFragmentPresenter: RefundFragmentPresenter

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Counts load-more requests since the last refresh: 0 makes the next result replace the list,
     * and above 0 makes it append and lets a failure mark load-more as failed.
     */
    private var mIndex: Int = 0
    /**
     * Id of the last item in mRefundList, sent as the paging cursor; for example, after a page
     * ending at id 57, the next load-more sends 57.
     */
    private var mLastId: Int = 0

    /**
     * Read from the "cleaner_id" preference, with an empty string if it is unset.
     */
    override fun getManagerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getLastId(): Int {
        return mLastId
    }

    /**
     * param1.toString() yields the text "null" when no argument was supplied.
     */
    override fun getStatus(): String {
        return param1.toString()
    }

    /**
     * Given to the adapter in initView; the success handler changes it in place and then calls
     * notifyDataSetChanged.
     */
    private val mRefundList: ArrayList<RefundBean> = arrayListOf()
    private lateinit var mRefundAdapter: RefundAdapter

    companion object {
        /**
         * param1 becomes the status sent with every list request.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RefundFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_refund, container, false)
    }

    /**
     * The synthetic view references need the view inflated in onCreateView, so setup waits until
     * here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initClick()

    }

    private fun initView() {

        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mRefundAdapter = RefundAdapter()
        recyclerView.adapter = mRefundAdapter
        mRefundAdapter.setNewData(mRefundList)
        mRefundAdapter.emptyView = initEmptyView()
        // Must be assigned before onRefresh on the next line, which uses this lateinit field and
        // would throw if it were still unset.
        mRefundFragmentPresenter = RefundFragmentPresenterImpl(this)
        onRefresh()
    }

    private fun initEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    private fun initClick() {
        // Incrementing mIndex makes the next success append, and the cursor left by the previous
        // page selects what comes next.
        mRefundAdapter.setOnLoadMoreListener({
            mIndex++
            mRefundFragmentPresenter.getRefundOrderList(getManagerId(), getStatus(), getLastId())
        }, recyclerView)

        mRefundAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mRefundAdapter.getItem(position)
            item?.let {
                val intent = Intent(activity, RefundDetailActivity::class.java)
                // The detail screen gets the row id as a Long under "orderId".
                intent.putExtra("orderId", it.id.toLong())
                startActivity(intent)
            }
        }

        mRefundAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mRefundAdapter.getItem(position)
            item?.apply {

                // The refund and neglect screens get the same id twice: as a Long under "orderId"
                // and as its own type under "refundId".
                when (view.id) {
                    R.id.refund -> {
                        val intent = Intent(activity, RefundActivity::class.java)
                        intent.putExtra("orderId", id.toLong())
                        intent.putExtra("refundAmount", realCharge)
                        intent.putExtra("refundId", id)
                        startActivity(intent)
                    }
                    R.id.call_phone -> {
                        JLog.e("看看电话号码是多少===   $userPhone")
                        // ACTION_DIAL only opens the dialer with the number filled in, so the
                        // CALL_PHONE permission is not needed here.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${userPhone}"))
                        startActivity(intent)
                    }
                    R.id.neglect -> {
                        val intent = Intent(activity, NeglectRefundActivity::class.java)
                        intent.putExtra("orderId", id.toLong())
                        intent.putExtra("refundId", id)
                        startActivity(intent)
                    }
                    else -> {

                    }
                }
            }


        }
    }


    /**
     * Places the call directly only if CALL_PHONE is granted; if there is no activity or the
     * permission is denied, nothing happens.
     */
    fun checkPermissionRequest(phone: String) {
        val rxPermission = activity?.let { RxPermissions(it) }
        rxPermission?.request(Manifest.permission.CALL_PHONE)
            ?.subscribe {
                if (it) {
                    startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:${phone}")))
                }

            }
    }


    override fun getRefundOrderListSuccess(result: BaseModel<List<RefundBean>>) {
        // A non-empty page completes the load-more, and an empty one ends it. If info is null, the
        // list is left as it was and only the adapter is notified.
        result.info?.let {
            if (it.isNotEmpty()) {
                mRefundAdapter.loadMoreComplete()
            } else {
                mRefundAdapter.loadMoreEnd()
            }
            if (mIndex == 0) {
                mRefundList.clear()
            }
            mRefundList.addAll(it)

            // the id of the last loaded item is the cursor for the next page
            if (mRefundList.size > 0)
                // If the list is still empty, mLastId keeps its earlier value, which is 0 after a
                // refresh.
                mLastId = mRefundList[mRefundList.size - 1].id
        }
        mRefundAdapter.notifyDataSetChanged()
    }


    override fun getRefundOrderListFailed(message: String?) {
        // Only a load-more has a footer to mark as failed; a failed refresh just shows the
        // message.
        if (mIndex > 0) {
            mRefundAdapter.loadMoreFail()
        }
        message?.let {
            val toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Reloads the first page each time the fragment returns to the foreground, for example after
     * coming back from the refund or detail screens.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }
}
