/*
 * Serves the address search screen: the view asks for addresses by keyword and manager id, and the
 * request goes to a model this presenter creates itself. The model reports back through this same
 * object. Each result, failure message and loading signal is then forwarded to the view unchanged.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.SearchAddressBean
import com.jaldalio.clean.manager.m.activity.cleaner.SearchAddressActivityModel
import com.jaldalio.clean.manager.m.activity.cleaner.SearchAddressActivityModelImpl
import com.jaldalio.clean.manager.v.activity.cleaner.SearchAddressActivityView

class SearchAddressActivityPresenterImpl(private val searchAddressActivityView: SearchAddressActivityView) : SearchAddressActivityPresenter, SearchAddressActivityPresenter.OnSearchAddressListener {

	private val mSearchAddressActivityModel: SearchAddressActivityModel

	init {
		mSearchAddressActivityModel = SearchAddressActivityModelImpl()
	}

	override fun getSearchAddressList(keyword: String, managerId: String) {
		// This presenter is passed in as the listener, so the model's callbacks land on the
		// override methods below.
		mSearchAddressActivityModel.getSearchAddressList(this, keyword, managerId)
	}

	override fun getSearchAddressListSuccess(result: BaseModel<List<SearchAddressBean>>) {
		searchAddressActivityView.getSearchAddressListSuccess(result)
	}

	override fun getSearchAddressListFailed(message: String?) {
		searchAddressActivityView.getSearchAddressListFailed(message)
	}

	override fun showLoading() {
		searchAddressActivityView.showLoading()
	}

	override fun hideLoading() {
		searchAddressActivityView.hideLoading()
	}
}
