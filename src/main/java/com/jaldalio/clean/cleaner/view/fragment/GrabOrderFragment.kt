/*
 * Shows the cleaner a stack of swipeable order cards and lets them grab or abandon an order. The
 * layout and card swiping are set up once the activity is created. A presenter built with this
 * fragment as its view fetches the list and sends the grab and abandon requests, and the view
 * callbacks below refresh the cards or show toasts. Two lists are kept: mOrderList backs the cards
 * and the swipe callback, while mFinalOrderList keeps a copy of the last fetched orders so the
 * stack can be refilled. A tapped card's id is stored in mOrderId before a request body is built
 * from it.
 */
package com.jaldalio.clean.cleaner.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AbandonOrderBody
import com.jaldalio.clean.bean.AcceptOrderBody
import com.jaldalio.clean.bean.GrabOrderBean
import com.jaldalio.clean.cleaner.p.fragment.GrabOrderFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.GrabOrderFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.fragment.GrabOrderFragmentView
import com.jaldalio.clean.cleaner.view.adapter.GrabOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.cardwipelayout.CardItemTouchHelperCallback
import com.jaldalio.clean.view.cardwipelayout.CardLayoutManager
import com.jaldalio.clean.view.cardwipelayout.OnSwipeListener

import kotlinx.android.synthetic.main.fragment_grab_order.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 抢单信息页面
 */
class GrabOrderFragment : Fragment(), GrabOrderFragmentView {

    private lateinit var mGrabOrderAdapter: GrabOrderAdapter
    private lateinit var mGrabOrderFragmentPresenter: GrabOrderFragmentPresenter
    /**
     * Holds the cards shown; it is filled in place from the fetched list and handed to both the
     * adapter and the swipe callback.
     */
    private val mOrderList = ArrayList<GrabOrderBean>()
    /**
     * Copy of the last fetched orders, written only by getGrabOrderListSuccess and read back by
     * onSwipedClear.
     */
    private val mFinalOrderList = ArrayList<GrabOrderBean>()
    /**
     * Id of the last tapped order; it stays 0 until a card child is clicked and is read by
     * getOrderId whenever a request body is built.
     */
    private var mOrderId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_grab_order, container, false)
    }

    /**
     * initView must run before initClick, because initClick uses the adapter that initView
     * creates.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initClick()
    }

    private fun initView() {
        activity?.let {
            StatusBarUtil.setTransparentForWindow(it)
        }
        StatusBarUtil.setPaddingTop(activity, toolbar)
        activity?.let {
            StatusBarUtil.setDarkMode(it)
        }
        // 初始化 RecyclerView
        mGrabOrderAdapter = GrabOrderAdapter()
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mGrabOrderAdapter
        // The list is still empty here; it is filled, followed by notifyDataSetChanged, once the
        // fetch succeeds.
        mGrabOrderAdapter.setNewData(mOrderList)

        // 初始化拖拽动画
        val callback = CardItemTouchHelperCallback(mGrabOrderAdapter, mOrderList)
        callback.setOnSwipedListener(object : OnSwipeListener<GrabOrderBean> {
            override fun onSwiping(viewHolder: RecyclerView.ViewHolder?,
                                   ratio: Float,
                                   direction: Int) {
            }

            // Appends every entry of mFinalOrderList to the card list; for example, after a fetch
            // of three orders, those three entries are added to mOrderList again.
            override fun onSwipedClear() {
                mOrderList.addAll(mFinalOrderList)
                mGrabOrderAdapter.notifyDataSetChanged()
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder?,
                                  grabOrderBean: GrabOrderBean?,
                                  direction: Int) {
            }
        })
        // The same helper is given to CardLayoutManager and then attached to the RecyclerView.
        val itemTouchHelper = ItemTouchHelper(callback)
        recyclerView.layoutManager = CardLayoutManager(recyclerView, itemTouchHelper)
        itemTouchHelper.attachToRecyclerView(recyclerView)

        // The presenter is created last, so the adapter and lists exist before the first fetch in
        // onRefresh.
        mGrabOrderFragmentPresenter = GrabOrderFragmentPresenterImpl(this)
        onRefresh()
    }

    private fun initClick() {
        // mOrderId is set before either body is built, since grabOrderBody and
        // abandonGrabOrderBody read it through getOrderId; a null item or any other child view
        // sends nothing.
        mGrabOrderAdapter.setOnItemChildClickListener { _, view, position ->
            val grabOrderBean = mGrabOrderAdapter.getItem(position)
            grabOrderBean?.let {
                mOrderId = it.id
                when (view.id) {
                    R.id.grab_order -> {
                        mGrabOrderFragmentPresenter.grabOrder(grabOrderBody())
                    }
                    R.id.abandon_order -> {
                        mGrabOrderFragmentPresenter.abandonGrabOrder(abandonGrabOrderBody())
                    }
                    else -> {

                    }
                }
            }
        }
    }


    private fun onRefresh() {
        mGrabOrderFragmentPresenter.getGrabOrderList(getCleanerId())
    }


    /**
     * Replaces the contents of both lists with result.info, and a null info leaves them empty. For
     * example, two orders fill each list with two entries and hide the empty layout, while zero or
     * null shows it.
     */
    override fun getGrabOrderListSuccess(result: BaseModel<List<GrabOrderBean>>) {
        val orderList = result.info
        mOrderList.clear()
        mFinalOrderList.clear()
        if (orderList != null) {
            mOrderList.addAll(orderList)
            mFinalOrderList.addAll(orderList)
        }
        if (mOrderList.size <= 0) {
            field__empty_layout.visibility = View.VISIBLE
        } else {
            field__empty_layout.visibility = View.GONE
        }
        mGrabOrderAdapter.notifyDataSetChanged()
    }

    /**
     * Failure callbacks only show msg as a short toast; a null msg shows nothing, and the list is
     * left unchanged.
     */
    override fun getGrabOrderListFailed(msg: String?) {
        msg?.let {
            val toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * A successful grab starts a new fetch so the cards are reloaded, then shows the message if
     * one came back.
     */
    override fun grabOrderSuccess(msg: String?) {
        onRefresh()
        msg?.let {
            val toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun grabOrderFailed(msg: String?) {
        msg?.let {
            val toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun abandonGrabOrderSuccess(msg: String?) {
        //放弃订单，重新刷新列表
        onRefresh()
        msg?.let {
            val toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun abandonGrabFailed(msg: String?) {
        msg?.let {
            val toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Reads the saved cleaner_id preference, with an empty string passed as the default.
     */
    override fun getCleanerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    /**
     * Serialises AcceptOrderBody with Gson into a JSON request body; the order id comes from the
     * last tapped card.
     */
    override fun grabOrderBody(): RequestBody {
        val acceptOrderBody = AcceptOrderBody(false, getOrderId(), getCleanerId())
        val toJson = Gson().toJson(acceptOrderBody)
        return toJson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * Same JSON building as grabOrderBody, but from AbandonOrderBody.
     */
    override fun abandonGrabOrderBody(): RequestBody {
        val abandonOrderBody = AbandonOrderBody(false, getOrderId(), getCleanerId())
        val toJson = Gson().toJson(abandonOrderBody)
        return toJson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    /**
     * Fetches again each time the fragment resumes, in addition to the fetch started from
     * initView.
     */
    override fun onResume() {
        super.onResume()
        //重新刷新列表
        mGrabOrderFragmentPresenter.getGrabOrderList(getCleanerId())
    }

    /**
     * Fetches again whenever the fragment becomes visible after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            //重新刷新列表
            mGrabOrderFragmentPresenter.getGrabOrderList(getCleanerId())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * newInstance passes no arguments, which matches the empty arguments block in onCreate.
     */
    companion object {
        @JvmStatic
        fun newInstance() = GrabOrderFragment()
    }
}
