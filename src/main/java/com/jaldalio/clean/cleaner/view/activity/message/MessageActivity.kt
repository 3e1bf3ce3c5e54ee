/*
 * Shows the message categories for the stored cleaner, fetched through
 * MessageActivityPresenterImpl, and opens the screen that matches the tapped row's msgType. Each
 * request sends four base indexes read from preferences, each defaulting to 0 when unsaved;
 * IncomeMessageActivity writes one of them, "income_base_Index". A refresh runs at creation, on
 * every resume and on a swipe, and each success replaces the whole list.
 */
package com.jaldalio.clean.cleaner.view.activity.message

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
import com.jaldalio.clean.bean.MessageBean
import com.jaldalio.clean.cleaner.p.activity.message.MessageActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.message.MessageActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.message.MessageActivityView
import com.jaldalio.clean.cleaner.view.adapter.MessageAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

/**
 * 消息列表页面
 */
class MessageActivity: BaseActivity(), SwipeRefreshLayout.OnRefreshListener, MessageActivityView {
    private lateinit var mMessageActivityPresenter: MessageActivityPresenter
    private lateinit var mMessageAdapter: MessageAdapter
    private val mMessageList = ArrayList<MessageBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_message)
        initView()
        // initView assigns the lateinit adapter that initClick uses, so running them in the other
        // order would throw.
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        mMessageAdapter = MessageAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mMessageAdapter
        mMessageAdapter.setNewData(mMessageList)
        // Must exist before the onRefresh call just below.
        mMessageActivityPresenter = MessageActivityPresenterImpl(this)
        onRefresh()
    }

    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            onBackPressed()
        }
        mMessageAdapter.setOnItemClickListener { _, _, position ->
            val item = mMessageAdapter.getItem(position)
            item?.let {
                // Values 1 to 4 open the order, income, punishment or system screen; any other
                // msgType makes the tap do nothing.
                when(item.msgType) {
                    1 -> {
                        startActivity(Intent(this, OrderMessageActivity::class.java))
                    }
                    2 -> {
                        startActivity(Intent(this, IncomeMessageActivity::class.java))
                    }
                    3 -> {
                        startActivity(Intent(this, PunishmentMessageActivity::class.java))
                    }
                    4 -> {
                        startActivity(Intent(this, SystemMessageActivity::class.java))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first start right after the refresh in initView, and again on return from a
        // category screen, so the request picks up any base index that screen saved in the
        // meantime.
        onRefresh()
    }

    override fun onRefresh() {
        mMessageActivityPresenter.getMessageList(getCleanerId(), getOrderBaseIndex(), getIncomeBaseIndex(), getFineBaseIndex(), getNotityBaseIndex())
    }

    override fun getMessageListSuccess(result: BaseModel<List<MessageBean>>) {
        // The list is cleared before info is checked, so a success with null info shows an empty
        // list.
        mMessageList.clear()
        result.info?.let {
            mMessageList.addAll(it)
        }
        mMessageAdapter.notifyDataSetChanged()
    }

    override fun getMessageListFailed(message: String?) {
        // A null message fails silently, and the list keeps its previous rows.
        message?.let {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getCleanerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getOrderBaseIndex(): Int {
        return PreferencesUtils.getInt("order_base_index", 0)
    }

    override fun getIncomeBaseIndex(): Int {
        // The key has a capital I, matching the key IncomeMessageActivity saves, while the other
        // keys are all lowercase.
        return PreferencesUtils.getInt("income_base_Index", 0)
    }

    override fun getFineBaseIndex(): Int {
        return PreferencesUtils.getInt("fine_base_index", 0)
    }

    override fun getNotityBaseIndex(): Int {
        return PreferencesUtils.getInt("notify_base_index", 0)
    }

    override fun showLoading() {
        // Reuses the pull-to-refresh spinner as the loading indicator.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(true)
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(false)
    }
}
