/*
 * Shows the wallet balance handed over by the launching Intent and wires the back, menu and
 * withdraw buttons to going back, the bill list screen and the withdrawal screen. It also listens
 * on RxBus and closes itself when a WithdrawEvent arrives. Only that bus subscription is kept in
 * mCompositeDisposable, which onDestroy disposes. The click subscriptions are not stored.
 */
package com.jaldalio.clean.cleaner.view.activity.wallet

import android.annotation.SuppressLint
import android.os.Bundle
import android.content.Intent
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.event.WithdrawEvent
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_wallet.*

class WalletActivity : BaseActivity() {

    private var mBalance = .0
    private val mCompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
        initView()
        initClick()
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops the bus callback from calling finish on an
        // activity that is already being destroyed.
        mCompositeDisposable.dispose()
        super.onDestroy()
    }

    private fun initView() {
        // Falls back to 0.0 when the caller put no "balance" extra.
        mBalance = intent.getDoubleExtra("balance", .0)
        //透明化状态栏
        StatusBarUtil.setTransparentForWindow(this)
        //修改preFix为状态栏的高度
        StatusBarUtil.setPaddingTop(this, toolbar)
        //修改状态栏黑色
        StatusBarUtil.setDarkMode(this)
        // Concatenation uses Double.toString, so 12.5 shows as "12.5" and a whole 10 shows as
        // "10.0".
        wallet_balance.text = "" + mBalance
        mCompositeDisposable.addAll(subscribeString())
    }

    private fun subscribeString(): Disposable {
        // The bus is observed on the main thread so finish runs there. Events of any type other
        // than WithdrawEvent fall through the when and are ignored.
        return RxBus.toFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is WithdrawEvent -> finish()
                    }
                }
    }

    @SuppressLint("CheckResult")
    private fun initClick() {
        RxView.clicks(icon_back)
                .subscribe { onBackPressed() }
        RxView.clicks(icon_menu)
                .subscribe { startActivity(Intent(this, WalletBillActivity::class.java)) }
        RxView.clicks(withdraw_deposit)
                .subscribe { startActivity(Intent(this, WithdrawDepositActivity::class.java)) }
    }

}
