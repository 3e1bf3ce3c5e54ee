/*
 * Relays a version check between a view and its model: getVersion passes this presenter to the
 * model as the listener, and the two callbacks hand the model's VersionBean or failure message
 * straight to the view, with no loading callbacks in this pair.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.bean.VersionBean
import com.jaldalio.clean.cleaner.m.activity.me.UpdateVersionModel
import com.jaldalio.clean.cleaner.m.activity.me.UpdateVersionModelImpl
import com.jaldalio.clean.cleaner.v.activity.me.UpdateVersionView

class UpdateVersionPresenterImpl(private val updateVersionView: UpdateVersionView) : UpdateVersionPresenter, UpdateVersionPresenter.OnUpdateVersionListener {

    private val mUpdateVersionModel: UpdateVersionModel = UpdateVersionModelImpl()

    override fun getVersion() {
        mUpdateVersionModel.getVersion(this)
    }

    override fun getVersionSuccess(result: VersionBean) {
        updateVersionView.getVersionSuccess(result)
    }

    override fun getVersionFailed(message: String?) {
        updateVersionView.getVersionFailed(message)
    }

}
