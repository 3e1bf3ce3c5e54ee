package com.jaldalio.clean.cleaner.v.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.SearchOrderBean

/**
 * Order search callbacks; unlike the other key lists, the result stays wrapped in a BaseModel.
 */
interface SearchActivityView{
    fun showLoading()
    fun hideLoading()
    val cleanerId:String
    val key:String
    fun getSearchOrderListSuccess(result: BaseModel<List<SearchOrderBean>>)
    fun getSearchOrderListFailed(message:String?)
}
