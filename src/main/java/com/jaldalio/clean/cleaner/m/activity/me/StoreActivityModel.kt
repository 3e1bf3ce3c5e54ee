/*
 * Contract for listing, binding and unbinding stores. All three methods report through the same
 * presenter listener type and take a prebuilt request body.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.StoreActivityPresenter
import okhttp3.RequestBody

interface StoreActivityModel {
    fun getStoreList(onStoreListener: StoreActivityPresenter.OnStoreListener, body: RequestBody)
    fun bindStore(onStoreListener: StoreActivityPresenter.OnStoreListener, body: RequestBody)
    fun unBindStore(onStoreListener: StoreActivityPresenter.OnStoreListener, body: RequestBody)
}
