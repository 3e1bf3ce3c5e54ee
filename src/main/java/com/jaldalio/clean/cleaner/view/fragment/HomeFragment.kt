/*
 * Drives the cleaner's home screen: it builds a banner carousel, a rolling alert-message strip, a
 * seven-column schedule grid, three task counters and a panel for one waiting order, then fills
 * them from a HomeBean in updateView. initView creates HomeFragmentPresenterImpl with this
 * fragment as its view, and getHomeInfoSuccess hands the fetched HomeBean to updateView. Home info
 * is requested on creation, on every resume and whenever the fragment is unhidden, while a Timer
 * asks for the order list every 30 seconds. The waiting order shown by updateView sets mOrderId,
 * which grabOrderBody sends when the grab button is pressed. The timer and any main-thread posts
 * are cleared in onDestroyView.
 */
package com.jaldalio.clean.cleaner.view.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AcceptOrderBody
import com.jaldalio.clean.bean.Banner
import com.jaldalio.clean.bean.HomeBean
import com.jaldalio.clean.bean.MyCalender
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.cleaner.p.fragment.HomeFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.HomeFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.fragment.HomeFragmentView
import com.jaldalio.clean.cleaner.view.activity.me.WebViewActivity
import com.jaldalio.clean.cleaner.view.activity.message.MessageActivity
import com.jaldalio.clean.cleaner.view.activity.order.SearchActivity
import com.jaldalio.clean.cleaner.view.adapter.HomeRollingAdapter
import com.jaldalio.clean.cleaner.view.adapter.HomeScheduleAdapter
import com.jaldalio.clean.event.GrabOrderEvent
import com.jaldalio.clean.event.WorkOrderEvent
import com.jaldalio.clean.utils.GlideImageLoader
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.RollingLayout
import com.jakewharton.rxbinding2.view.RxView

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class HomeFragment : Fragment(), HomeFragmentView {
    private lateinit var mHomeRollingAdapter: HomeRollingAdapter
    private lateinit var mHomeScheduleAdapter: HomeScheduleAdapter

    /**
     * Id of the waiting order last shown by updateView; it stays 0 until a response with a waiting
     * order arrives, so a grab before that sends 0.
     */
    private var mOrderId: Long = 0L
    /**
     * Handed to the schedule adapter in initView; updateView later clears and refills it in place,
     * then calls notifyDataSetChanged rather than setNewData.
     */
    private val mScheduleList: ArrayList<MyCalender> by lazy {
        ArrayList<MyCalender>()
    }
    /**
     * Banner entries in display order; a carousel click position indexes this list, so it must
     * stay in step with mBannerUrlList.
     */
    private val mBannerList: ArrayList<Banner> by lazy {
        ArrayList<Banner>()
    }
    /**
     * Image URLs taken from mBannerList in the same order, which is what the carousel view
     * actually loads.
     */
    private val mBannerUrlList = ArrayList<String>()
    /**
     * Backing list given to HomeRollingAdapter; updateView refills it in place before notifying
     * the adapter.
     */
    private val mMessageList = ArrayList<String>()
    /**
     * Link opened by the update_info click; it holds an empty string until a response carries a
     * versionUpdate entry.
     */
    private var mVersionUpdateBean: String = ""
    /**
     * Held so onDestroyView can cancel the repeating order fetch; null before initView and after
     * destruction.
     */
    private var mTimer: Timer? = null
    /**
     * Bound to the main looper so timer work can be posted back to the UI thread and removed in
     * onDestroyView.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Assigned in initView; onResume, onHiddenChanged and the click handlers all rely on it being
     * set by then.
     */
    lateinit var mHomeFragmentPresenter: HomeFragmentPresenter

    companion object {

        @JvmStatic
        fun newInstance() =
            HomeFragment().apply {
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * The fragment's view exists at this point, so the requireView calls in initView and initClick
     * succeed; initView runs first so the presenter and banner list are set before any click can
     * use them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initClick()
    }

    private fun initView() {
        activity?.let { StatusBarUtil.setTransparentForWindow(it) }
        StatusBarUtil.setPaddingTop(activity, requireView().findViewById(R.id.toolbar))
        activity?.let { StatusBarUtil.setDarkMode(it) }

        mHomeRollingAdapter = HomeRollingAdapter(activity, mMessageList)
        requireView().findViewById<RollingLayout>(R.id.view_flipper).setAdapter(mHomeRollingAdapter)
        requireView().findViewById<RollingLayout>(R.id.view_flipper).startRolling()

        // Seven columns for the schedule grid.
        val manager = GridLayoutManager(activity, 7)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        mHomeScheduleAdapter = HomeScheduleAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mHomeScheduleAdapter
        mHomeScheduleAdapter.setNewData(mScheduleList)

        mHomeFragmentPresenter = HomeFragmentPresenterImpl(this)

        // Every 30000 ms, starting immediately, the order list is refetched; the timer task runs
        // off the main thread, so the call is posted to the main looper. The timer is
        // cancelled when the view is destroyed.
        val timer = Timer()
        mTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                // handler作用是将run方法丢入主线程消息队列中等待执行
                mHandler.post {
                    mHomeFragmentPresenter.getOrders(getCleanerId())
                }
            }
        }, 0, 30000)

        // First home-info request; its result replaces the placeholder banners added just below.
        mHomeFragmentPresenter.getHomeInfo(getCleanerId())


        // Two fixed placeholder banners fill the carousel until a home-info response with banners
        // replaces them.
        mBannerList.add(
            Banner(
                "新版示例应用",
                "https://assets.example/app/index/banner.png",
                "http://test.app.example"
            )
        )
        mBannerList.add(
            Banner(
                "示例出行",
                "https://assets.example/app/index/banner.png",
                "http://test.app.example"
            )
        )
        // Cleared before rebuilding so the URL list mirrors mBannerList one to one.
        mBannerUrlList.clear()

        for (i in mBannerList.indices) {
            mBannerUrlList.add(mBannerList[i].imageUrl!!)
        }

        requireView().findViewById<com.youth.banner.Banner>(R.id.banner)
            .setImages(mBannerUrlList)
            .setImageLoader(GlideImageLoader())
            .setDelayTime(5000)
            .start()

    }

    private fun initClick() {
        RxView.clicks(requireView().findViewById(R.id.home_search)).subscribe {
            startActivity(Intent(activity, SearchActivity::class.java))
        }

        RxView.clicks(requireView().findViewById(R.id.message_image)).subscribe {
            startActivity(Intent(activity, MessageActivity::class.java))
        }

        // The three task fields post a WorkOrderEvent on RxBus with index 0, 1 or 2, in the same
        // order as the three counters.
        RxView.clicks(requireView().findViewById(R.id.field_to_be_confirmed)).subscribe {
            RxBus.post(WorkOrderEvent(0))
        }

        RxView.clicks(requireView().findViewById(R.id.field_visiting_service)).subscribe {
            RxBus.post(WorkOrderEvent(1))
        }

        RxView.clicks(requireView().findViewById(R.id.field_await_service)).subscribe {
            RxBus.post(WorkOrderEvent(2))
        }

        RxView.clicks(requireView().findViewById(R.id.view_more)).subscribe {
            RxBus.post(GrabOrderEvent())
        }

        // Sends the grab request for the order currently held in mOrderId, built by grabOrderBody.
        RxView.clicks(requireView().findViewById(R.id.grab_order)).subscribe {
            mHomeFragmentPresenter.grabOrder(grabOrderBody())
        }

        // Opens the stored update link in the web view; before any update data arrives the extra
        // is the empty initial value.
        RxView.clicks(requireView().findViewById(R.id.update_info)).subscribe {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("title", "更新内容")
            intent.putExtra("url", mVersionUpdateBean)
            startActivity(intent)
        }

        // The carousel position indexes mBannerList, which lines up with the images because
        // mBannerUrlList is built from it in the same order.
        requireView().findViewById<com.youth.banner.Banner>(R.id.banner).setOnBannerListener { position ->
            val banner: Banner = mBannerList[position]
            if (requireView().findViewById<com.youth.banner.Banner>(R.id.banner) != null) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", banner.title)
                intent.putExtra("url", banner.navigationUrl)
                startActivity(intent)
            }
        }

    }


    /**
     * Applies one home-info response to every section; a null bean changes nothing, and each
     * section decides separately whether a missing field hides it or leaves it as it was.
     */
    private fun updateView(homeBean: HomeBean?) {
        if (homeBean != null) {
            val banners = homeBean.banner
                // Both banner lists are only replaced when the response has banners, together
                // with the banner view, so the images on screen match the list clicks index.
                if (banners != null) {
                    mBannerList.clear()
                    mBannerUrlList.clear()
                    mBannerList.addAll(banners)

                for (i in mBannerList.indices) {
                    mBannerUrlList.add(mBannerList[i].imageUrl!!)
                }

                requireView().findViewById<com.youth.banner.Banner>(R.id.banner)
                    .setImages(mBannerUrlList)
                    .setImageLoader(GlideImageLoader())
                    .setDelayTime(5000)
                    .start()
            }

            val myCalender = homeBean.myCalender
            // The schedule is always cleared, so a response without myCalender empties the grid.
            mScheduleList.clear()
            if (myCalender != null) {
                mScheduleList.addAll(myCalender)
            }
            mHomeScheduleAdapter.notifyDataSetChanged()

            val myTask = homeBean.myTask
            // Counters are set only when at least three task entries exist; entries 0, 1 and 2 map
            // to the to-be-confirmed, visiting and awaiting counters, and with fewer entries the
            // old numbers remain.
            if (myTask != null && myTask.size >= 3) {
                requireView().findViewById<AppCompatTextView>(R.id.to_be_confirmed_number).text =
                    myTask[0].quantity.toString()
                requireView().findViewById<AppCompatTextView>(R.id.visiting_service_number).text =
                    myTask[1].quantity.toString()
                requireView().findViewById<AppCompatTextView>(R.id.await_service_number).text =
                    myTask[2].quantity.toString()
            }

            val waitingOrders = homeBean.waitingOrders
            if (waitingOrders != null && waitingOrders.isNotEmpty()) {
                requireView().findViewById<LinearLayoutCompat>(R.id.field_grab_order).visibility =
                    View.VISIBLE
                // Only the first waiting order is shown; if it is null the panel stays visible
                // with its previous text and mOrderId is unchanged.
                val waitingOrder = waitingOrders[0]
                if (waitingOrder != null) {
                    requireView().findViewById<AppCompatTextView>(R.id.clean_type).text =
                        waitingOrder.productName
                    requireView().findViewById<AppCompatTextView>(R.id.address).text =
                        waitingOrder.address
                    requireView().findViewById<AppCompatTextView>(R.id.distance).text =
                        waitingOrder.distance
                    // When workingHour equals the fixed text "0小时" the description line is hidden;
                    // otherwise it reads workingHour, a slash, startTime and a fixed suffix, e.g.
                    // "2h" and "09:00" become "2h/09:00" plus the suffix.
                    if (waitingOrder.workingHour == "0小时") {
                        requireView().findViewById<AppCompatTextView>(R.id.des).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.des).visibility =
                            View.VISIBLE
                        requireView().findViewById<AppCompatTextView>(R.id.des).text =
                            waitingOrder.workingHour + "/" + waitingOrder.startTime + "上门"
                    }
                    // This id is what the next grab click sends.
                    mOrderId = waitingOrder.id
                }
            } else {
                requireView().findViewById<LinearLayoutCompat>(R.id.field_grab_order).visibility =
                    View.GONE
            }

            val messageList = homeBean.alertMessage
            // Cleared whether or not new messages arrived, so an empty response leaves the strip
            // hidden with no stale items.
            mMessageList.clear()
            if (messageList != null && messageList.isNotEmpty()) {
                requireView().findViewById<LinearLayoutCompat>(R.id.field_view_flipper).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.placeholder_view).visibility = View.GONE
                // A single message is added twice, so the rolling list holds two entries; with two
                // or more messages each appears once.
                if (messageList.size == 1) {
                    mMessageList.addAll(messageList)
                }
                mMessageList.addAll(messageList)
                mHomeRollingAdapter.notifyDataSetChanged()
            } else {
                requireView().findViewById<LinearLayoutCompat>(R.id.field_view_flipper).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.placeholder_view).visibility = View.VISIBLE
            }

            val versionUpdate = homeBean.versionUpdate
            // Only the first update entry is used; without one, the earlier link and image stay in
            // place.
            if (versionUpdate != null && versionUpdate.isNotEmpty()) {
                mVersionUpdateBean = versionUpdate[0].navigationUrl!!
                activity?.let {
                    Glide.with(it).load(versionUpdate[0].imageUrl)
                        .into(requireView().findViewById<ImageView>(R.id.update_info))
                }
            }


        }
    }

    override fun getHomeInfoSuccess(result: BaseModel<HomeBean>) {
        updateView(result.info)
    }

    override fun getHomeInfoFailed(message: String?) {

    }


    /**
     * Read from preferences on each call, so every presenter request uses the currently stored id.
     */
    override fun getCleanerId() = PreferencesUtils.getString("cleaner_id", "")

    override fun showLoading() {
        requireView().findViewById<LinearLayout>(R.id.loading).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        requireView().findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
    }

    /**
     * Recounts the three task counters from the order list, counting orderStatus 2, 3 and 4
     * respectively; these overwrite the numbers updateView set from myTask. A null list leaves
     * them unchanged.
     */
    override fun grabOrdersSuccess(data: List<OrderInfoBean>?) {
        if (data != null) {
            requireView().findViewById<AppCompatTextView>(R.id.to_be_confirmed_number).text =
                data.filter { s -> s.orderStatus == 2 }.size.toString()
            requireView().findViewById<AppCompatTextView>(R.id.visiting_service_number).text =
                data.filter { s -> s.orderStatus == 3 }.size.toString()
            requireView().findViewById<AppCompatTextView>(R.id.await_service_number).text =
                data.filter { s -> s.orderStatus == 4 }.size.toString()
        }
    }

    override fun grabOrdersFailed(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Refetches home info so the waiting-order panel and counters reflect the grabbed order, then
     * shows the server message if there is one.
     */
    override fun grabOrderSuccess(message: String?) {
        mHomeFragmentPresenter.getHomeInfo(getCleanerId())
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun grabOrderFailed(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getOrderId() = mOrderId

    /**
     * Serializes AcceptOrderBody with false, the current order id and cleaner id through Gson,
     * sent as a JSON body with a UTF-8 content type.
     */
    override fun grabOrderBody(): RequestBody {
        val acceptOrderBody = AcceptOrderBody(false, getOrderId(), getCleanerId())
        val toJson = Gson().toJson(acceptOrderBody)
        val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
        return toJson.toRequestBody(mediaType)
    }

    /**
     * Every return to the foreground refetches home info, on top of the request made in initView.
     */
    override fun onResume() {
        super.onResume()
        mHomeFragmentPresenter.getHomeInfo(getCleanerId())
    }

    /**
     * Refetches only when the fragment becomes visible again, e.g. after switching back to it;
     * hiding it triggers nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mHomeFragmentPresenter.getHomeInfo(getCleanerId())
        }
    }

    override fun onStart() {
        super.onStart()
        //开始轮播
        requireView().findViewById<com.youth.banner.Banner>(R.id.banner).startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        //结束轮播
        requireView().findViewById<com.youth.banner.Banner>(R.id.banner).stopAutoPlay()
    }

    /**
     * The timer is cancelled and pending posts removed before the view goes away, so a queued
     * getOrders call cannot run against a destroyed view.
     */
    override fun onDestroyView() {
        mTimer?.cancel()
        mTimer = null
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }


}
