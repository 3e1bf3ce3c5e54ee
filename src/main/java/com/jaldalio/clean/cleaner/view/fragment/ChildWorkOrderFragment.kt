/*
 * Shows seven work-order list pages, one per order stage, in a view pager under a scrollable tab
 * strip, and lets other code switch the visible page by posting events on RxBus. After the view
 * exists, initView builds the pages, binds them with their titles through a pager adapter, links
 * the tabs to the pager and starts the bus subscription. The subscription lives in a
 * CompositeDisposable that is cleared with the view.
 */
package com.jaldalio.clean.cleaner.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.jaldalio.clean.AppContextHelper
import com.jaldalio.clean.R
import com.jaldalio.clean.cleaner.view.adapter.FragmentPagerAdapter
import com.jaldalio.clean.event.ChildWorkOrderEvent
import com.jaldalio.clean.event.WorkOrderEvent
import com.jaldalio.clean.utils.RxBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_child_work_order.view.*

class ChildWorkOrderFragment :Fragment() {

    // Set in initView before the pager is given an adapter.
    private lateinit var mFragmentPagerAdapter: FragmentPagerAdapter
    // The adapter pairs pages with mTitles by position, so a new page needs a title in the same
    // slot.
    private var mFragmentList: ArrayList<Fragment> = ArrayList()
    // Built when the fragment is constructed, so AppContextHelper.mContext must already be set by
    // then.
    private val mTitles = arrayOf(
        AppContextHelper.mContext.getString(R.string.wait_order_confirmed),
        AppContextHelper.mContext.getString(R.string.wait_order_checkroom),
        AppContextHelper.mContext.getString(R.string.wait_order_start),
        AppContextHelper.mContext.getString(R.string.wait_order_submit),
        AppContextHelper.mContext.getString(R.string.wait_order_approveing),
        AppContextHelper.mContext.getString(R.string.wait_order_unqualified),
        AppContextHelper.mContext.getString(R.string.wait_order_end)
    )

    private val mCompositeDisposable = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_child_work_order, container, false)
    }

    // initView reaches the pager through view!!, which is only non-null after onCreateView
    // returns.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }


    @SuppressLint("WrongConstant")
    private fun initView() {

        view!!.tabs.tabMode = TabLayout.MODE_SCROLLABLE

        // Clearing first keeps the list at seven pages when initView runs again for a recreated
        // view.
        mFragmentList.clear()
        // Each page gets the same value for both arguments, running from 2 to 8 across the seven
        // pages.
        mFragmentList.add(WaitConfirmOrderFragment.newInstance("2", "2"))
        mFragmentList.add(WaitCheckRoomOrderFragment.newInstance("3", "3"))
        mFragmentList.add(WaitStartOrderFragment.newInstance("4", "4"))
        mFragmentList.add(WaitSubmitOrderFragment.newInstance("5", "5"))
        mFragmentList.add(WaitApproveingOrderFragment.newInstance("6", "6"))

        mFragmentList.add(CompleteWorkOrderFragment.newInstance("7", "7"))
        mFragmentList.add(CompletedOrderFragment.newInstance("8", "8"))
        // childFragmentManager ties the pages to this fragment rather than to the activity.
        mFragmentPagerAdapter =  FragmentPagerAdapter(mFragmentList, mTitles, childFragmentManager)
        view!!.view_pager.setAdapter(mFragmentPagerAdapter)

        view!!.tabs.setupWithViewPager(view!!.view_pager)
        mCompositeDisposable.add(subscribeString())
    }

    // Both event types carry a page index; position 3 selects the fourth page, the one built from
    // WaitSubmitOrderFragment.
    private fun subscribeString(): Disposable {
        return RxBus.toFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    //接收到具备更新主界面的View消息
                    if (event is WorkOrderEvent) {
                        // Switches the tab to the given index on the main thread (observeOn). The
                        // fragment's view!! must exist when an event arrives, so the subscription
                        // is cleared in onDestroyView and made again when the view is recreated.
                        view!!.view_pager.currentItem = event.position
                    }else if (event is ChildWorkOrderEvent){
                        view!!.view_pager.currentItem = event.position
                    }
                }
    }



    // clear, unlike dispose, leaves the container usable, so the next initView can add a new
    // subscription.
    override fun onDestroyView() {
        mCompositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.clear()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            ChildWorkOrderFragment()
    }
}
