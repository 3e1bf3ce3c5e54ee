/*
 * Builds the work-order screen: a ViewPager with one child work-order page, a tab indicator tied
 * to that pager, a search button that opens SearchActivity, and an RxBus listener that returns the
 * pager to its first page. onCreateView inflates the layout, and onActivityCreated then runs
 * initView before initClick, because both read views through view!!. The fragment keeps
 * mFragmentList and mCompositeDisposable across view rebuilds, so initView guards against adding a
 * second child page or a second bus subscription.
 */
package com.jaldalio.clean.cleaner.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.jaldalio.clean.AppContextHelper
import com.jaldalio.clean.R
import com.jaldalio.clean.cleaner.view.activity.order.SearchActivity
import com.jaldalio.clean.cleaner.view.adapter.FragmentPagerAdapter
import com.jaldalio.clean.event.WorkOrderEvent
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_work_order.view.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 工单
 */
class WorkOrderFragment : Fragment() {

    /**
     * Tab titles, resolved once at construction through AppContextHelper.mContext; the indicator
     * shows mTitles.size tabs, and each title index is also used as a pager index.
     */
    private val mTitles = arrayOf(
        AppContextHelper.mContext.getString(R.string.work_order)
    )

    /**
     * Stays on the fragment while its view is rebuilt, so initView adds the child only when the
     * list is still empty.
     */
    private var mFragmentList = ArrayList<Fragment>()

    /**
     * Assigned in initView; reading it before onActivityCreated throws.
     */
    private lateinit var mFragmentPagerAdapter: FragmentPagerAdapter

    /**
     * Holds the RxBus subscription; clear() disposes what it holds, but the container can still
     * accept new subscriptions afterwards.
     */
    private val mCompositeDisposable = CompositeDisposable()

    companion object {
        @JvmStatic
        fun newInstance(): WorkOrderFragment = WorkOrderFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_work_order, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initView()

        initClick()
    }

    private fun initView() {

        /**
         * 透明状态栏
         */
        activity?.let { StatusBarUtil.setTransparentForWindow(it) }

        StatusBarUtil.setPaddingTop(activity, view!!.toolbar)

        /**
         * 字体颜色深色模式
         */
        activity?.let { StatusBarUtil.setDarkMode(it) }

        /**
         * 初始化 ViewPager
         */
        if (mFragmentList.isEmpty()) mFragmentList.add(ChildWorkOrderFragment.newInstance())

        // A new adapter is made on each initView call; childFragmentManager makes the child pages
        // belong to this fragment.
        mFragmentPagerAdapter = FragmentPagerAdapter(
            mFragmentList,
            mTitles,
            childFragmentManager
        )

        view!!.view_pager.adapter = mFragmentPagerAdapter

        // Clearing first means a repeated initView replaces the old subscription instead of adding
        // a second one.
        mCompositeDisposable.clear()
        mCompositeDisposable.add(subscribeString())

        /**
         * 初始化indicator
         */
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // With the single title, the indicator shows one tab.
            override fun getCount(): Int = mTitles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = ColorTransitionPagerTitleView(context)
                view.normalColor = Color.parseColor("#787882")
                view.selectedColor = Color.parseColor("#292930")
                view.text = mTitles[index]
                view.textSize = 18f
                view.setOnClickListener {
                    // The qualified this@WorkOrderFragment is needed because the local title view
                    // named view hides the fragment's view.
                    this@WorkOrderFragment.view!!.view_pager.currentItem = index
                }
                return view
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(Color.parseColor("#50B674"))
                return indicator
            }
        }

        view!!.magic_indicator.navigator = commonNavigator

        // Links pager scrolling and page selection to the indicator so that both stay in step.
        ViewPagerHelper.bind(view!!.magic_indicator, view!!.view_pager)

    }

    private fun subscribeString(): Disposable {
        // The bus is subscribed on the io scheduler and observed on the main thread, so the pager
        // is changed on the UI thread.
        return RxBus.toFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Other event types are ignored, and the event's position is not read: any
                // WorkOrderEvent selects page 0.
                if (it is WorkOrderEvent)
                    // The safe calls cover events that arrive while the fragment has no view.
                    view?.view_pager?.currentItem = 0
            }
    }

    private fun initClick() {
        // Each tap on the search icon opens SearchActivity.
        RxView.clicks(view!!.search_image)
            .subscribe {
                startActivity(Intent(activity, SearchActivity::class.java))
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the bus subscription only when the fragment itself is destroyed.
        mCompositeDisposable.clear()
    }

}
