/*
 * Shows the manager's wallet balance and links to the bill list and the withdrawal screen. The
 * balance is requested from the presenter on every resume, arrives in getWalletInfoSuccess and is
 * kept in mBalance, which the withdrawal screen receives as an extra. An RxBus subscription closes
 * this screen when a WithdrawEvent arrives, and its Disposable is held in mCompositeDisposable
 * until onDestroy. The presenter is built in initView during onCreate, so it exists before the
 * first onResume uses it.
 */
package com.jaldalio.clean.manager.view.activity.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.event.WithdrawEvent
import com.jaldalio.clean.manager.p.activity.wallet.ManagerWalletActivityPresenter
import com.jaldalio.clean.manager.p.activity.wallet.ManagerWalletActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.wallet.ManagerWalletActivityView
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 *    @function    ：管理者钱包页
 */
class ManagerWalletActivity : BaseActivity(), ManagerWalletActivityView{

    /**
     * Set in initView; onResume reads it, which works because onCreate runs before the first
     * onResume.
     */
    private lateinit var mManagerWalletActivityPresenter : ManagerWalletActivityPresenter

    //Rxjava
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Stays 0 until the first successful load, so a withdrawal tap before then passes 0 as the
     * balance.
     */
    private var mBalance : Float = 0F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_wallet)

        initView()
        initClick()
    }

    /**
     * 初始化View
     */
    private fun initView(){
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this,findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)

        mManagerWalletActivityPresenter = ManagerWalletActivityPresenterImpl(this)
        mCompositeDisposable.addAll(subscribeString())
    }

    /**
     * 接受消息
     */
    private fun subscribeString():Disposable{
        // The bus is observed on the main thread so finish() runs there; events other than
        // WithdrawEvent are ignored.
        return RxBus.toFlowable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    when (it) {
                        is WithdrawEvent -> {
                            finish()
                        }
                        else -> {
                        }
                    }
                }
    }

    /**
     * 点击监听
     */
    private fun initClick(){
        /**
         * 点击后退
         */
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            //监听右上角返回键点击事件
            onBackPressed()
        }
        /***
         * 点击账单
         */
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_menu)).subscribe {
            startActivity(Intent(this,ManagerWalletBillActivity::class.java))
        }

        /**
         * 点击提现
         */
        RxView.clicks(findViewById<AppCompatTextView>(R.id.withdraw_deposit)).subscribe {
            val intent = Intent(this, ManagerWithdrawDepositActivity::class.java)
            // Sent as a Float under the key "balance", so the withdrawal screen has to read it
            // with that key and type.
            intent.putExtra("balance",mBalance)
            startActivity(intent)
        }
    }

    /**
     * 设置钱包收益
     */
    override fun getWalletInfoSuccess(result: BaseModel<Float>) {
        // Keeps the value for the withdrawal extra as well as showing it, e.g. 12.5F is shown as
        // "12.5".
        mBalance = result.info!!
        findViewById<AppCompatTextView>(R.id.wallet_balance).text = mBalance.toString()
    }

    /**
     * 获取钱包收益失败
     */
    override fun getWalletInfoFailed(message: String?) {
        if (message != null) {
            Toast.makeText(this,message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 获取管理者ID
     */
    override fun getManagerId(): String {
        // Reads the id stored under the preference key "cleaner_id", the same key the bill screen
        // uses.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun showLoading() {
        findViewById<LinearLayout>(R.id.loading).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
    }

    /**
     * 当前Activity渲染到用户界面
     */
    override fun onResume() {
        super.onResume()

        /**
         * 查询钱包收益
         */
        mManagerWalletActivityPresenter.getWalletInfo(getManagerId())
    }

    override fun onDestroy() {
        // Disposing ends the RxBus subscription, so a later WithdrawEvent no longer reaches this
        // destroyed screen.
        mCompositeDisposable.dispose()
        super.onDestroy()
    }
}
