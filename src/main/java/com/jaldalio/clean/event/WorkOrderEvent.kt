package com.jaldalio.clean.event

import com.google.gson.annotations.SerializedName

/**
 * 切换工单页面
 */
class WorkOrderEvent(@SerializedName("Position") var position: Int)
