/*
 * Shows the cleaner's profile page: wallet balance, personal info, work status, order statistics
 * and a banner carousel, with click handlers that open the related screens. The fragment is the
 * view side of MeFragmentPresenter: initView creates the presenter and asks for data with the
 * stored cleaner id. The presenter answers through getHomeInfoSuccess, getMemberDetailSuccess or
 * getHomeInfoFailed. The same request is sent again in onResume and whenever the fragment is shown
 * after being hidden. mWalletBalance and mBannerList are filled by the success callbacks and read
 * later by the wallet and banner click handlers.
 */
package com.jaldalio.clean.cleaner.view.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.Banner
import com.jaldalio.clean.bean.CleanerData
import com.jaldalio.clean.bean.MeBean
import com.jaldalio.clean.bean.UserInfoBean
import com.jaldalio.clean.cleaner.p.fragment.MeFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.MeFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.fragment.MeFragmentView
import com.jaldalio.clean.cleaner.view.activity.me.CommentActivity
import com.jaldalio.clean.cleaner.view.activity.me.FeedbackActivity
import com.jaldalio.clean.cleaner.view.activity.me.IncomeStatisticsActivity
import com.jaldalio.clean.cleaner.view.activity.me.SettingActivity
import com.jaldalio.clean.cleaner.view.activity.me.StoreActivity
import com.jaldalio.clean.cleaner.view.activity.me.WebViewActivity
import com.jaldalio.clean.cleaner.view.activity.message.MessageActivity
import com.jaldalio.clean.cleaner.view.activity.wallet.WalletActivity
import com.jaldalio.clean.manager.view.activity.ManagerMainActivity
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.GlideImageLoader
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.dialog.CustomDialog
import com.jakewharton.rxbinding2.view.RxView
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.fragment_me.*

/**
 * 我的
 */
class MeFragment : Fragment(), MeFragmentView {

    // Assigned in initView, which runs in onActivityCreated before onResume, so onResume and
    // onHiddenChanged can use it without an uninitialised lateinit error.
    private lateinit var mMeFragmentPresenter: MeFragmentPresenter
    // Only read inside the contact_service click handler, which can fire only after initView has
    // assigned it.
    private lateinit var mRxPermissions: RxPermissions

    // Last balance received from either success callback, or 0.0 before any response. It is sent
    // as the "balance" extra to WalletActivity.
    private var mWalletBalance: Double = 0.0

    // Banner items in the same order as the images given to the banner view, so a click position
    // indexes straight into this list.
    private val mBannerList = ArrayList<Banner>()
    // Image URLs taken from mBannerList one by one, so index i here and in mBannerList describe
    // the same banner.
    private val mBannerUrlList = ArrayList<String>()

    // Holds the QR code string from the most recent cleanerInfo.
    private var QRCode: String = ""

    companion object {

        /**
         * Sets no arguments, so arguments is null for instances made here.
         */
        @JvmStatic
        fun newInstance(): MeFragment {
            return MeFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
    }

    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_me, container, false)
    }

    // Runs after onCreateView, so the synthetic view references used by initView and initClick
    // already resolve here.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initClick()
    }

    private fun initView() {
        if (activity != null) {
            // The status bar is made transparent first, and then the toolbar's top padding is
            // adjusted so the toolbar accounts for it.
            StatusBarUtil.setTransparentForWindow(activity!!)
        }
        //修改 toolbar Padding 的高度
        StatusBarUtil.setPaddingTop(activity, toolbar)
        if (activity != null) {
            StatusBarUtil.setDarkMode(activity!!)
        }
        mRxPermissions = activity?.let { RxPermissions(it) }!!
        // The presenter is given this fragment as its view and delivers results through the
        // MeFragmentView callbacks below. This first request is followed by another in onResume,
        // so an initial display sends getMeInfo twice.
        mMeFragmentPresenter = MeFragmentPresenterImpl(this)
        mMeFragmentPresenter.getMeInfo(getCleanerId())
    }

    private fun initClick() {
        //切换工作模式
        RxView.clicks(switchover_manager)
                .subscribe {
                    // A missing user_role reads as 0. The manager screen opens only when the role
                    // is neither 1 nor 2, so roles 1 and 2 stay here silently.
                    val role = PreferencesUtils.getInt("user_role", 0)
                    if (!(role == 1 || role == 2)) {
                        startActivity(Intent(activity, ManagerMainActivity::class.java))
                    }
                }
        //查看消息中心
        RxView.clicks(message_image)
                .subscribe { startActivity(Intent(activity, MessageActivity::class.java)) }
        //编辑用户信息
        RxView.clicks(field_user_info)
                .subscribe { }

        //提现
        RxView.clicks(field_wallet_balance)
                .subscribe { startActivity(Intent(activity, WalletActivity::class.java).putExtra("balance", mWalletBalance)) }
        //收入统计
        RxView.clicks(income_statistics)
                .subscribe { startActivity(Intent(activity, IncomeStatisticsActivity::class.java)) }
        //我的评价
        RxView.clicks(my_comment)
                .subscribe { startActivity(Intent(activity, CommentActivity::class.java)) }
        //反馈与建议
        RxView.clicks(feedback)
                .subscribe { startActivity(Intent(activity, FeedbackActivity::class.java)) }
        //查看商城
        RxView.clicks(btn_see_store)
                .subscribe { startActivity(Intent(activity, StoreActivity::class.java)) }
        //联系客服
        RxView.clicks(contact_service)
                .subscribe {
                    // Without CALL_PHONE the user first sees an explanation dialog. The system
                    // permission request runs only after they press confirm, and the dial screen
                    // opens only if that request is granted. Cancel just closes the dialog.
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        val builder = CustomDialog.Builder(requireContext())
                        builder.setTitle("温馨提示！")
                        builder.setMessage("应用需要访问您的电话功能，以便您能够进行拨打电话，请确认是否允许？")
                        builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                                ?.setPositiveButton("确认") { dialog, _ ->
                                    mRxPermissions.request(Manifest.permission.CALL_PHONE).subscribe { granted ->
                                        if (granted) {
                                            val uri = Uri.parse("tel:" + "400-000-0000")
                                            val intent = Intent(Intent.ACTION_DIAL, uri)
                                            startActivity(intent)
                                        }
                                    }
                                    dialog.dismiss()
                                }?.create()?.show()
                        // Stops this click from reaching the direct dial below; dialling in the
                        // ungranted case happens only in the permission callback.
                        return@subscribe
                    }
                    // Reached only when CALL_PHONE is already granted. ACTION_DIAL opens the
                    // dialer with the number filled in rather than placing the call.
                    val uri = Uri.parse("tel:" + "400-000-0000")
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    startActivity(intent)
                }
        //查看隐私政策
        RxView.clicks(service_protocol)
                .subscribe {
                    // Opens the privacy policy in WebViewActivity, passing the "title" and "url"
                    // extras that the banner click also uses.
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("title", "隐私政策")
                    intent.putExtra("url", "http://privacy.h5.example/privacy.h5/privacy-contract.html")
                    startActivity(intent)
                }
        //设置
        RxView.clicks(setting)
                .subscribe { startActivity(Intent(activity, SettingActivity::class.java)) }
        //分享二维码
        RxView.clicks(share_qr)
                .subscribe { }

        // The position is used directly as an index into mBannerList. This relies on the images
        // shown being built from that same list in the same order.
        banner.setOnBannerListener { position ->
            //拿到轮播列表对应的数据，同一位置
            val item = mBannerList[position]
            if (banner != null) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", item.title)
                intent.putExtra("url", item.navigationUrl)
                startActivity(intent)
            }
        }
    }

    // A null me changes nothing. A null cleanerInfo, cleanerData or banner leaves that section
    // showing its previous values.
    private fun updateView(me: MeBean?) {
        if (me != null) {
            //赋值余额
            wallet_balance.text = "" + me.walletBalance
            // Both the text and the field change together, so the wallet click sends the same
            // balance that is displayed.
            mWalletBalance = me.walletBalance
            //赋值个人信息
            val cleanerInfo = me.cleanerInfo
            cleanerInfo?.let {
                QRCode = it.QRCode
                Glide.with(this)
                        .load(it.avatarUrl)
                        .error(R.mipmap.icon_clean_photo)
                        .into(user_photo)

                user_name.text = it.name
                user_address.text = it.address
                user_phone.text = AppUtils.hidePhoneNum(it.phone)
                // Status 1 shows the green dot and the normal-order text; every other value shows
                // red and the paused text. The color is set only while an activity is attached,
                // but the icon and text are always updated.
                if (it.cleanerStatus == 1) {
                    dot_image.setImageResource(R.mipmap.icon_green_dot)
                    clean_status.text = getText(R.string.the_normal_order)
                    if (activity != null) {
                        val colorGreen = ContextCompat.getColor(activity!!, R.color.green)
                        clean_status.setTextColor(colorGreen)
                    }
                } else {
                    dot_image.setImageResource(R.mipmap.icon_red_dot)
                    clean_status.text = getText(R.string.pause_order)
                    if (activity != null) {
                        val colorRed = ContextCompat.getColor(activity!!, R.color.red)
                        clean_status.setTextColor(colorRed)
                    }
                }
            }
            //个人数据
            val cleanerData = me.cleanerData
            cleanerData?.let {
                accept_order_count.text = "" + it.cleanerOrders
                seek_help_order_count.text = "" + it.transferCount
                // ontimeRate is scaled to a percentage before formatting, e.g. 0.9876 becomes
                // "98.76%". praiseRate on the next line is printed unscaled with two decimals, so
                // 0.99 shows as "0.99".
                punctuality_ratio.text = String.format("%.2f", (it.ontimeRate * 100)) + "%"
                comment_ratio.text = String.format("%.2f", it.praiseRate)
                complaint_count.text = "" + it.reportCount
                abnormal_order_count.text = "" + it.exceptionOrderCount
                cancel_order_count.text = "" + it.cancelCount
                blacklist_count.text = "" + it.blackListCount
            }
            //轮播数据
            val banners = me.banner
            // Without banners in the response the list and the banner view both keep the old
            // ones, so a banner click still finds its item.
            if (banners != null) {
                // Cleared before refilling so a shorter new list leaves no stale trailing items
                // that a click position could reach.
                mBannerList.clear()
                mBannerList.addAll(banners)

                mBannerUrlList.clear()
                for (i in 0 until mBannerList.size) {
                    mBannerUrlList.add(mBannerList[i].imageUrl)
                }
                // start() hands the banner view the fresh URL list, to be loaded through
                // GlideImageLoader with a delay of 5000 between slides.
                banner.setImages(mBannerUrlList).setImageLoader(GlideImageLoader()).setDelayTime(5000).start()
            }
        }
    }

    //请求会员信息成功
    override fun getHomeInfoSuccess(result: BaseModel<MeBean>) {
        // result.info may be null, and updateView ignores that case.
        updateView(result.info)
    }


    // Fills the same views as updateView but from UserInfoBean. It always shows the green
    // normal-order status, and the statistics come from a CleanerData built with fixed constructor
    // values.
    override fun getMemberDetailSuccess(data: UserInfoBean?) {
        if (data != null) {
            //赋值余额
            wallet_balance.text = "" + data.balance
            mWalletBalance = data.balance
            //赋值个人信息
            Glide.with(this)
                    .load(data.avatar)
                    .error(R.mipmap.icon_clean_photo)
                    .into(user_photo)

            // TextUtils.isEmpty is true for null or "", so in either case the nickname is shown
            // instead of the real name.
            if (!TextUtils.isEmpty(data.realName)) {
                user_name.text = data.realName
            } else {
                user_name.text = data.nickName
            }
            user_address.text = data.ownerCity
            user_phone.text = AppUtils.hidePhoneNum(data.mobile)

            dot_image.setImageResource(R.mipmap.icon_green_dot)
            clean_status.text = getText(R.string.the_normal_order)
            if (activity != null) {
                val colorGreen = ContextCompat.getColor(activity!!, R.color.green)
                clean_status.setTextColor(colorGreen)
            }
            //个人数据
            val it = CleanerData(0.99, 11, 0.99, 1,
                    1, 1, 1, 1)
            accept_order_count.text = "" + it.cleanerOrders
            seek_help_order_count.text = "" + it.transferCount
            punctuality_ratio.text = String.format("%.2f", (it.ontimeRate * 100)) + "%"
            comment_ratio.text = String.format("%.2f", it.praiseRate)
            complaint_count.text = "" + it.reportCount
            abnormal_order_count.text = "" + it.exceptionOrderCount
            cancel_order_count.text = "" + it.cancelCount
            blacklist_count.text = "" + it.blackListCount

        }
    }

    //请求会员信息失败
    override fun getHomeInfoFailed(message: String?) {
        // A null message shows no toast.
        if (message != null) {
            val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getCleanerId(): String {
        // Returns "" when no id has been stored, and that value is passed unchanged to getMeInfo.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun showLoading() {
        loading.visibility = View.GONE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the profile every time the fragment resumes, for example after returning from
        // one of the screens opened above.
        mMeFragmentPresenter.getMeInfo(getCleanerId())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // show/hide transactions do not trigger onResume, so a refresh is sent here only when the
        // fragment becomes visible again.
        if (!hidden) {
            mMeFragmentPresenter.getMeInfo(getCleanerId())
        }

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
}
