/*
 * Relays the manager comment list flow between view and model. getManagerCommentList hands the
 * manager id and lastId to the model, with this presenter as the listener, and each success,
 * failure and loading callback goes to the view as it is. The presenter transforms nothing, so the
 * view receives the raw BaseModel wrapper and must handle its contents itself.
 */
package com.jaldalio.clean.manager.p.activity.more

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CommentBean
import com.jaldalio.clean.manager.m.activity.more.ManagerCommentActivityModel
import com.jaldalio.clean.manager.m.activity.more.ManagerCommentActivityModelImpl
import com.jaldalio.clean.manager.v.activity.more.ManagerCommentActivityView

class ManagerCommentActivityPresenterImpl(private val managerCommentActivityView: ManagerCommentActivityView) :
        ManagerCommentActivityPresenter,
        ManagerCommentActivityPresenter.OnManagerCommentListener {

    private val mManagerCommentActivityModel: ManagerCommentActivityModel =
            ManagerCommentActivityModelImpl()

    /**
     * lastId is passed through untouched, so what any value such as zero means is left to the
     * model.
     */
    override fun getManagerCommentList(managerId: String, lastId: Int) {
        mManagerCommentActivityModel.getManagerCommentList(this, managerId, lastId)
    }

    override fun getManagerCommentListSuccess(result: BaseModel<List<CommentBean>>) {
        managerCommentActivityView.getManagerCommentListSuccess(result)
    }

    override fun getManagerCommentListFailed(message: String?) {
        managerCommentActivityView.getManagerCommentListFailed(message)
    }

    override fun showLoading() {
        managerCommentActivityView.showLoading()
    }

    override fun hideLoading() {
        managerCommentActivityView.hideLoading()
    }
}
