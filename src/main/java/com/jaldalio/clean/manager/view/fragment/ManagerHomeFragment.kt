/*
 * Shows a manager's orders in a list and serves as the view for two presenters: one loads the
 * orders and one assigns cleaners. initView connects the adapter to mOrderList, subscribes to
 * RxBus, creates both presenters and asks for the first load. Each load result refills that same
 * list in place. The list reloads after a successful allocation here, and also when an
 * allocation-success or cleaner-change event arrives on the bus. The order id taken from a child
 * click, together with mCleanerIdList, makes up the JSON that getAllocationBody returns.
 */
package com.jaldalio.clean.manager.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AllocationCleanerBody
import com.jaldalio.clean.bean.ChangeCleanerEvent
import com.jaldalio.clean.bean.ManagerOrderBean
import com.jaldalio.clean.event.AllocationCleanerSuccessEvent
import com.jaldalio.clean.event.HomeAllocationCleanerEvent
import com.jaldalio.clean.manager.p.fragment.ManagerAllocationCleanerPresenter
import com.jaldalio.clean.manager.p.fragment.ManagerAllocationCleanerPresenterImpl
import com.jaldalio.clean.manager.p.fragment.ManagerHomeFragmentPresenter
import com.jaldalio.clean.manager.p.fragment.ManagerHomeFragmentPresenterImpl
import com.jaldalio.clean.manager.v.fragment.ManagerAllocationCleanerView
import com.jaldalio.clean.manager.v.fragment.ManagerHomeFragmentView
import com.jaldalio.clean.manager.view.adapter.HomeOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Bundle keys: newInstance writes the two string arguments under them and onCreate reads them
 * back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ManagerHomeFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class ManagerHomeFragment : Fragment(), ManagerHomeFragmentView, ManagerAllocationCleanerView {
    private val mTAG = ManagerHomeFragment::class.java.simpleName
    /**
     * getType turns this into a string with toString, so a missing argument is sent as the text
     * "null".
     */
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var mManagerHomeFragmentPresenter: ManagerHomeFragmentPresenter
    private lateinit var mManagerAllocationCleanerPresenter: ManagerAllocationCleanerPresenter
    private lateinit var mHomeOrderAdapter: HomeOrderAdapter
    /**
     * initView passes this list to the adapter. Every load clears it, refills it and then calls
     * notifyDataSetChanged.
     */
    private val mOrderList = ArrayList<ManagerOrderBean>()
    /**
     * Holds the RxBus subscription so that onDestroy can release it.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Cleaner ids that getAllocationBody serializes along with mOrderId.
     */
    private val mCleanerIdList = ArrayList<String>()
    /**
     * The id of the order whose child view was clicked last. It stays 0 until the first click.
     */
    private var mOrderId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_manager_home, container, false)
    }

    /**
     * initView has to run before initClick, because initClick uses the lateinit adapter that
     * initView sets. In the other order it would throw UninitializedPropertyAccessException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initClick()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {

    }

    /**
     * If info is null, the list ends up empty and the adapter falls back to the empty view set in
     * initView.
     */
    override fun getMangerHomeOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>) {
        val info = result.info
        mOrderList.clear()
        info?.let { mOrderList.addAll(it) }
        mHomeOrderAdapter.notifyDataSetChanged()
    }

    override fun getMangerHomeOrderListFailed(message: String?) {
        message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Read from preferences under the cleaner_id key and passed with every order-list request.
     */
    override fun getManagerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getType(): String {
        return param1.toString()
    }

    /**
     * Posts HomeAllocationCleanerEvent for other subscribers, then reloads. This fragment's own
     * bus handler ignores that event type, so this success causes just one reload here.
     */
    override fun allocationCleanerSuccess(message: String?) {
        message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
        RxBus.post(HomeAllocationCleanerEvent())
        mManagerHomeFragmentPresenter.getManagerHomeOrderList(getManagerId(), getType())
    }

    override fun allocationCleanerFailed(message: String?) {
        message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
    }


    /**
     * Reads mOrderId and mCleanerIdList at the moment of the call, turns them into JSON with Gson,
     * and tags the body as UTF-8 JSON.
     */
    override fun getAllocationBody(): RequestBody {
        val body = AllocationCleanerBody(mOrderId,mCleanerIdList)
        val jsonBody = Gson().toJson(body)
        val jsonType = "application/json;charset=utf-8".toMediaTypeOrNull()
        return jsonBody.toRequestBody(jsonType)
    }

    private fun initClick() {
        // A child click stores the tapped order's id. If getItem returns null for the position,
        // mOrderId keeps its previous value.
        mHomeOrderAdapter.setOnItemChildClickListener { adapter, view, position ->
                val order : ManagerOrderBean?= mHomeOrderAdapter.getItem(position)
                order?.let {
                    mOrderId= it.id
                    when (view.id) {
                    }
                }
        }
    }

    /**
     * Sets the layout manager and adapter before any data arrives. The presenters are created
     * before the first getManagerHomeOrderList call, since that call goes through the lateinit
     * presenter.
     */
    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        mHomeOrderAdapter = HomeOrderAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mHomeOrderAdapter
        mHomeOrderAdapter.setNewData(mOrderList)
        mHomeOrderAdapter.setEmptyView(initEmptyView())
        // Added to mCompositeDisposable so it can be disposed when the fragment is destroyed.
        mCompositeDisposable.addAll(subscribeString())
        mManagerAllocationCleanerPresenter = ManagerAllocationCleanerPresenterImpl(this)
        mManagerHomeFragmentPresenter = ManagerHomeFragmentPresenterImpl(this)
        mManagerHomeFragmentPresenter.getManagerHomeOrderList(getManagerId(), getType())
    }

    private fun initEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    private fun subscribeString(): Disposable {
        // Bus events are delivered on the main thread. AllocationCleanerSuccessEvent and
        // ChangeCleanerEvent both trigger the same reload, and other event types are dropped.
        return RxBus.toFlowable().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { any ->
                when (any) {
                    is AllocationCleanerSuccessEvent -> {
                        mManagerHomeFragmentPresenter.getManagerHomeOrderList(
                            getManagerId(), getType()
                        )
                    }
                    is ChangeCleanerEvent ->{
                        mManagerHomeFragmentPresenter.getManagerHomeOrderList(
                            getManagerId(), getType()
                        )
                    }
                }

            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the bus subscription, so later events can no longer call into this destroyed
        // fragment.
        mCompositeDisposable.clear()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ManagerHomeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ManagerHomeFragment().apply {
                // Stored in arguments so that onCreate can read them again when the fragment is
                // recreated.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
