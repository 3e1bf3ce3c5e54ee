/*
 * Hosts the manager's home screen: a seven-entry menu grid that opens other screens, a one-tab
 * pager showing ManagerHomeFragment, a header with the manager's photo, name and address, and an
 * image banner. The presenter is asked for home info, using the stored id, on creation, on every
 * onResume and whenever RxBus carries an allocation event. It answers through the view callbacks,
 * which fill the header, the menu counts and the banner. onCreate must run initView before
 * initClick, because the click setup uses the menu adapter created there, and the bus subscription
 * is held in a CompositeDisposable that is cleared in onDestroy.
 */
package com.jaldalio.clean.manager.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.Banner
import com.jaldalio.clean.bean.CommonButtonModel
import com.jaldalio.clean.bean.ManagerHomeBean
import com.jaldalio.clean.cleaner.view.activity.MainActivity
import com.jaldalio.clean.cleaner.view.activity.me.WebViewActivity
import com.jaldalio.clean.cleaner.view.adapter.FragmentPagerAdapter
import com.jaldalio.clean.event.AllocationCleanerSuccessEvent
import com.jaldalio.clean.event.HomeAllocationCleanerEvent
import com.jaldalio.clean.manager.p.activity.main.ManagerMainActivityPresenter
import com.jaldalio.clean.manager.p.activity.main.ManagerMainActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.main.ManagerMainActivityView
import com.jaldalio.clean.manager.view.activity.cleaner.CleanerActivity
import com.jaldalio.clean.manager.view.activity.complain.ComplaintActivity
import com.jaldalio.clean.manager.view.activity.income.ManagerIncomeStatisticsActivity
import com.jaldalio.clean.manager.view.activity.more.MoreActivity
import com.jaldalio.clean.manager.view.activity.order.ManagerOrderActivity
import com.jaldalio.clean.manager.view.activity.refund.RefundOrderActivity
import com.jaldalio.clean.manager.view.activity.wallet.ManagerWalletActivity
import com.jaldalio.clean.manager.view.adapter.MenuAdapter
import com.jaldalio.clean.manager.view.fragment.ManagerHomeFragment
import com.jaldalio.clean.utils.GlideImageLoader
import com.jaldalio.clean.utils.JLog
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_manager_main.*

class ManagerMainActivity : BaseActivity(), ManagerMainActivityView {

    // Icon resources, index-aligned with mMenuArray: entry i of both arrays builds menu item i, so
    // the two arrays must keep the same length and order.
    private lateinit var mUrlArray: Array<Int>
    private lateinit var mTitles: Array<String>
    private lateinit var mMenuArray: Array<String>
    private lateinit var mFragmentPagerAdapter: FragmentPagerAdapter
    private lateinit var mMenuAdapter: MenuAdapter
    // Time in milliseconds of the last back press that showed the exit prompt; 0 means none yet,
    // so the first press always shows the prompt.
    private var mFirstTime: Long = 0
    private lateinit var mManagerMainActivityPresenter: ManagerMainActivityPresenter

    private val mFragmentList: ArrayList<Fragment> = ArrayList()
    // Banners from the last successful load, kept in the same order as mBannerUrlList so a clicked
    // banner position indexes straight into this list.
    private val mBannerList: ArrayList<Banner> = ArrayList()
    // Menu models where list position, model id and index in mMenuArray are all equal; their count
    // fields are overwritten on each successful load.
    private val mMenuList: ArrayList<CommonButtonModel> = ArrayList()
    private val mCompositeDisposable = CompositeDisposable()
    private val mBannerUrlList = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_main)
        initView()
        initClick()
    }

    private fun initView() {
        // Exactly one title, matching the single fragment added to mFragmentList below.
        mTitles = arrayOf("${getString(R.string.wait_allocation)}")
        mMenuArray = arrayOf(
            "${getString(R.string.order)}",
            "${getString(R.string.refund)}",
            "${getString(R.string.cleaner)}",
            "${getString(R.string.wallet)}",
            "${getString(R.string.complaint)}",
            "${getString(R.string.income_statistics)}",
            "${getString(R.string.more)}"
        )
        mUrlArray = arrayOf(
            R.mipmap.icon_manager_menu_0,
            R.mipmap.icon_manager_menu_1,
            R.mipmap.icon_manager_menu_2,
            R.mipmap.icon_manager_menu_3,
            R.mipmap.icon_manager_menu_4,
            R.mipmap.icon_manager_menu_6,
            R.mipmap.icon_manager_menu_7
        )
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        // Four columns, so the seven menu entries lay out as a row of 4 and a row of 3.
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        mMenuAdapter = MenuAdapter()
        recyclerView.adapter = mMenuAdapter
        mMenuList.clear()
        for ((index, item) in mMenuArray.withIndex()) {
            // The index becomes the model id, which the click handler switches on; a shorter
            // mUrlArray would throw here.
            mMenuList.add(CommonButtonModel(index, item, 0, url = mUrlArray[index] ))
        }
        mMenuAdapter.addData(mMenuList)
        tabs.tabMode = TabLayout.MODE_FIXED
        mFragmentList.add(ManagerHomeFragment.newInstance("0", "0"))
        mFragmentPagerAdapter =
            FragmentPagerAdapter(mFragmentList, mTitles, supportFragmentManager)
        // 为viewPager绑定adapter
        view_pager.adapter = mFragmentPagerAdapter
        // Builds the tabs from the pager adapter, which takes the tab titles from mTitles.
        tabs.setupWithViewPager(view_pager)
        mCompositeDisposable.add(subscribeString())
        mManagerMainActivityPresenter = ManagerMainActivityPresenterImpl(this)
        // Initial load; the view callbacks below receive the result.
        mManagerMainActivityPresenter.getManagerHomeInfo(getManagerId())
    }


    private fun initClick() {
        // Switches to the cleaner side; finish drops this screen so back does not return to it.
        RxView.clicks(switchover_cleaner).subscribe {
            startActivity(Intent(this@ManagerMainActivity, MainActivity::class.java))
            finish()
        }
        banner.setOnBannerListener {
            // it is the clicked banner position, used as an index into mBannerList.
            val bannerItem = mBannerList[it]
            banner?.let {
                val intent = Intent(this@ManagerMainActivity, WebViewActivity::class.java)
                intent.putExtra("title",bannerItem.title)
                intent.putExtra("url", bannerItem.navigationUrl)
                startActivity(intent)
            }
        }
        mMenuAdapter.setOnItemClickListener { adapter, view, position ->
            when (mMenuAdapter.getItem(position)?.id) {
                0 -> {
                    startActivity(
                        Intent(
                            this@ManagerMainActivity,
                            ManagerOrderActivity::class.java
                        )
                    )
                }
                1 -> {
                    startActivity(
                        Intent(
                            this@ManagerMainActivity,
                            RefundOrderActivity::class.java
                        )
                    )
                }
                2 -> {
                    startActivity(Intent(this@ManagerMainActivity, CleanerActivity::class.java))
                }
                3 -> {
                    startActivity(
                        Intent(
                            this@ManagerMainActivity,
                            ManagerWalletActivity::class.java
                        )
                    )
                }

                4 -> {
                    startActivity(
                        Intent(
                            this@ManagerMainActivity,
                            ComplaintActivity::class.java
                        )
                    )
                }
                5 -> {
                    startActivity(
                        Intent(
                            this@ManagerMainActivity,
                            ManagerIncomeStatisticsActivity::class.java
                        )
                    )
                }

                6 -> {
                    startActivity(
                        Intent(
                            this@ManagerMainActivity,
                            MoreActivity::class.java
                        )
                    )
                }
            }
        }
    }

    private fun subscribeString(): Disposable {
        // Bus work is subscribed on the io scheduler but delivered on the main thread, so the
        // presenter call and any later view updates start from the UI thread.
        return RxBus.toFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Both allocation events trigger the same home-info refresh, for example after a
                // cleaner is assigned, and any other bus event is ignored.
                if (it is AllocationCleanerSuccessEvent) {
                    mManagerMainActivityPresenter.getManagerHomeInfo(getManagerId())

                } else if (it is HomeAllocationCleanerEvent) {
                    mManagerMainActivityPresenter.getManagerHomeInfo(getManagerId())
                }
            }

    }

    override fun getManagerHomeInfoSuccess(result: BaseModel<ManagerHomeBean>) {
        val info = result.info
        // A null info leaves the header, counts and banner as they were.
        info?.let {
            JLog.e("走到这里了没==   ")
            info.managerInfo?.let {managerInfo ->
                Glide.with(this)
                    .load(managerInfo.imageUrl)
                    .error(R.mipmap.icon_default_manager_photo)
                    .into(manager_photo)
                manager_name.text = managerInfo.name
                manager_address.text = managerInfo.fullAddress
            }
            info.dataCount?.let {dataCount ->
                mMenuList[0].count = dataCount.newOrder
                mMenuList[1].count = dataCount.refund
                mMenuList[4].count = dataCount.report
                // Redraws the grid so the new counts appear.
                mMenuAdapter.notifyDataSetChanged()
            }
            // Rebuilt from scratch on each success, so repeated refreshes do not append duplicate
            // URLs.
            mBannerUrlList.clear()
            info.banner?.let {
                mBannerList.clear()
                mBannerList.addAll(it)
                val size = mBannerList.size
                for (index in 0 until size) {
                    // Only image URLs are passed to the banner widget, while the full Banner
                    // objects stay in mBannerList for click handling.
                    mBannerUrlList.add(mBannerList[index].imageUrl)
                }
                // Restarts the banner with the new images, the Glide loader and a delay setting of
                // 5000.
                banner.setImages(mBannerUrlList)
                    .setImageLoader(GlideImageLoader())
                    .setDelayTime(5000)
                    .start()
            }
        }
    }

    override fun getManagerHomeInfoFailed(message: String?) {
        // A null message shows no toast.
        message?.let {
            val toast = Toast.makeText(this@ManagerMainActivity,it, Toast.LENGTH_SHORT).apply {
                show()
            }
        }
    }

    override fun getManagerId(): String {
        // Reads the id stored under "cleaner_id", and gives an empty string when nothing is
        // stored.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // GONE also removes the indicator from layout, not just from sight.
        loading.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        //开始轮播
        banner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        //停止轮播
        banner.stopAutoPlay()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposes the RxBus subscription, so bus events stop reaching this activity once it is
        // destroyed.
        mCompositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes every time the screen comes back to the front, for example on return from the
        // wallet screen.
        mManagerMainActivityPresenter.getManagerHomeInfo(getManagerId())
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val time = System.currentTimeMillis()
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Example: a first press at 10000 sets mFirstTime; a press at 11500 gives 1500 <
                // 2000 and sends the task to the background, while a press at 12500 gives 2500,
                // which shows the prompt again and resets the time.
                if (time - mFirstTime < 2000L) {
                    // Moves the whole task to the background instead of finishing this activity.
                    moveTaskToBack(true)
                } else {
                    val toast = Toast.makeText(this@ManagerMainActivity,"再按一次退出程序", Toast.LENGTH_SHORT).apply {
                        show()
                    }
                    mFirstTime = System.currentTimeMillis()
                }
                // Consuming the event stops the default back handling, which would finish the
                // activity.
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }
}
