/*
 * Lists address search results, with the place name on the first line and its district below.
 */
package com.jaldalio.clean.manager.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.SearchAddressBean

class SearchAddressAdapter : BaseQuickAdapter<SearchAddressBean, BaseViewHolder>(R.layout.item_list_search_address) {
    override fun convert(helper: BaseViewHolder, item: SearchAddressBean?) {
        item?.run {
            helper?.setText(R.id.address,name)
            helper?.setText(R.id.address_detail,district)
        }
    }
}
