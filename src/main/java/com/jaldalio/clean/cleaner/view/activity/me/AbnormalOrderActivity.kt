/*
 * Shows a list of abnormal orders for the saved cleaner ID within a date range passed in through
 * intent extras. onCreate reads the extras, initView sets up the back button and list, and
 * getOrderList makes the request off the main thread and gives the result to the adapter on the
 * main thread.
 */
package com.jaldalio.clean.cleaner.view.activity.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.cleaner.view.adapter.AbnormalOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AbnormalOrderActivity : BaseActivity() {

    companion object {
        /**
         * Puts the two date strings under the same keys that onCreate reads back.
         */
        fun startActivity(context: Context, startDate: String, endData: String) {
            val intent = Intent(context, AbnormalOrderActivity::class.java)
            intent.putExtra("startDate", startDate)
            intent.putExtra("endData", endData)
            context.startActivity(intent)
        }
    }

    private lateinit var startDate: String
    private lateinit var endData: String

    private lateinit var adapter: AbnormalOrderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_abnormal_order)
        // Both extras are required: a missing one throws here because of the non-null assertion.
        startDate = intent.getStringExtra("startDate")!!
        endData = intent.getStringExtra("endData")!!

        initView()
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.icon_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        adapter = AbnormalOrderAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        getOrderList()
    }

    private fun getOrderList() {
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the adapter and Toast are only touched from the UI thread. The cleaner ID falls back to
        // an empty string when none is saved.
        RetrofitUtils.getRetrofitService().getBillTypeExceptionOrder(
            PreferencesUtils.getString("cleaner_id", ""),
            startDate, endData
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Code 0 means success, and the returned info replaces the list contents. Any other
            // code leaves the list unchanged and shows the server message, if there is one.
            if (it.code == 0) {
                adapter.setNewData(it.info)
            } else {
                when (it.message) {
                    null -> {

                    }
                    else -> {
                        val toast = Toast.makeText(this, it.message, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            }
        }, {
            // Request or parsing errors only appear as a Toast, and an error without a message is
            // ignored.
            when (it.message) {
                null -> {

                }
                else -> {
                    val toast = Toast.makeText(this, it.message, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        })
    }

}
