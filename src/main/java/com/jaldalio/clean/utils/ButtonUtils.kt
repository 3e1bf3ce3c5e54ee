/*
 * Builds the button lists in display order from the order or refund state; each call returns a new
 * list.
 */
package com.jaldalio.clean.utils

import android.content.Context
import com.jaldalio.clean.bean.CommonButtonModel

/**
 * The action buttons at the bottom of the manager's order and refund details. Ids are what the screens act
 * on; colour 1 is the gray style, 2 the green one.
 */
object ButtonUtils {
    private const val GRAY = 1
    private const val GREEN = 2

    /**
     * Order detail (sub-status 2 待接单 ... 9 已取消): 1 分配保洁员 while the order waits for a cleaner,
     * 3 改派保洁员 while an assigned cleaner has not begun (2, 3), 2 取消订单 until the service begins,
     * 4 联系客户 until the order is finished or cancelled.
     */
    fun setManagerButtonView(context: Context, subStatus: Int, isTransferOrder: Int, isPendingAllocation: Boolean): List<CommonButtonModel> {
        val buttons = ArrayList<CommonButtonModel>()
        // Sub-statuses 2 and 3 count as not begun, so they get both reassign and cancel.
        val notBegun = subStatus == 2 || subStatus == 3
        // Pending allocation wins: it gets 分配保洁员 instead of 改派保洁员, whatever the sub-status.
        if (isPendingAllocation) buttons.add(CommonButtonModel(1, GREEN, "分配保洁员"))
        else if (notBegun) buttons.add(CommonButtonModel(3, GREEN, "改派保洁员"))
        if (isPendingAllocation || notBegun) buttons.add(CommonButtonModel(2, GRAY, "取消订单"))
        // Example: sub-status 3 and not pending gives [3 改派保洁员, 2 取消订单, 4 联系客户]; sub-status 6
        // gives [4 联系客户]; 8 or 9 give an empty list.
        if (isPendingAllocation || subStatus in 2..7) buttons.add(CommonButtonModel(4, GRAY, "联系客户"))
        return buttons
    }

    /** Refund detail: 1 联系客户 always; 2 忽略退款 and 3 退款 while the request waits (refund status 1). */
    fun setRefundButtonView(context: Context, refundStatus: Int): List<CommonButtonModel> {
        val buttons = arrayListOf(CommonButtonModel(1, GRAY, "联系客户"))
        // Example: refund status 1 gives three buttons with 退款 last; any other status gives only
        // 联系客户.
        if (refundStatus == 1) {
            buttons.add(CommonButtonModel(2, GRAY, "忽略退款"))
            buttons.add(CommonButtonModel(3, GREEN, "退款"))
        }
        return buttons
    }
}
