package com.jaldalio.clean.event

/**
 * @param CleanerIdList 项目Id列表
 * @param ProductType 服务类型 常规保洁 开荒保洁
 * @param CleanerType 保洁类型 大客户 个人
 */
class ServiceProjectEvent(var CleanerIdList: ArrayList<Int>?, var ProductType: String?, var CleanerType: Int)
