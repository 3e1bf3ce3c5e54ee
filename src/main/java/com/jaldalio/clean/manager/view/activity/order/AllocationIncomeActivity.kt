/*
 * Sets up the allocation income screen. It reads the order id from the "orderId" extra (0 when
 * missing), makes the status bar transparent with dark icons, pads the toolbar, and prepares a
 * vertical list inside a pull-to-refresh layout. The back icon goes through onBackPressed.
 */
package com.jaldalio.clean.manager.view.activity.order

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_allocation_income.*

class AllocationIncomeActivity : BaseActivity(), OnRefreshListener {

    private var mOrderId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allocation_income)
        initView()
        initClick()
    }

    private fun initView() {
        mOrderId = intent.getLongExtra("orderId", 0L)
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this,toolbar)
        StatusBarUtil.setDarkMode(this)
        // The activity itself receives pull-to-refresh callbacks through onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }

        RxView.clicks(confirm_allocation).subscribe {
        }
    }

    override fun onRefresh() {
        //刷新
    }

}
