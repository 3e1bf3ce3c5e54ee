package com.jaldalio.clean.event

/**
 * 切换工单页面
 */
class WorkOrderEvent(var Position: Int)
