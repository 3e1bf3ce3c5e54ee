/*
 * Read-only account screen for the manager. On creation it asks the presenter once for the account
 * of the id stored under cleaner_id. The presenter reports back through the success, failure and
 * loading callbacks: success copies the returned fields into the text views, failure shows a
 * toast, and the loading view is shown or hidden around the request.
 */
package com.jaldalio.clean.manager.view.activity.more

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AccountBean
import com.jaldalio.clean.manager.p.activity.more.MyAccountActivityPresenter
import com.jaldalio.clean.manager.p.activity.more.MyAccountActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.more.MyAccountActivityView
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_my_account.*

class MyAccountActivity : BaseActivity(), MyAccountActivityView {

    private lateinit var mMyAccountActivityPresenter: MyAccountActivityPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_account)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        // The presenter is created and the request sent here, before initClick, and nothing sends
        // it again while the screen stays open.
        mMyAccountActivityPresenter = MyAccountActivityPresenterImpl(this)
        mMyAccountActivityPresenter.getMyAccountInfo(getManagerId())
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }
    }

    override fun getMyAccountInfoSuccess(result: BaseModel<AccountBean>) {
        // A null info leaves every field showing its layout value.
        result.info?.let {
            account.text = it.account
            name.text = it.name
            contact_phone.text = it.phone
            id_card_number.text = it.idCard
            mailbox.text = it.email
            area.text = it.codeName
            contact_address.text = it.residentAddress
        }
    }

    override fun getMyAccountInfoFailed(message: String?) {
        // A null message is ignored without any feedback.
        message?.let {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getManagerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }
}
