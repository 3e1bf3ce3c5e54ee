/*
 * Declares the single request for the cleaner ranking list, which is answered through the
 * presenter's listener callbacks.
 */
package com.jaldalio.clean.manager.m.fragment

import com.jaldalio.clean.manager.p.fragment.CleanerRankingFragmentPresenter

interface CleanerRankingFragmentModel {
    fun getCleanerRankingList(onCleanerRankingListListener: CleanerRankingFragmentPresenter.OnCleanerRankingListListener, managerId: String, type: String)
}
