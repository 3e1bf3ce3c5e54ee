package com.jaldalio.clean.event

import com.google.gson.annotations.SerializedName

/**
 * @param CleanerIdList 项目Id列表
 * @param ProductType 服务类型 常规保洁 开荒保洁
 * @param CleanerType 保洁类型 大客户 个人
 */
class ServiceProjectEvent(@SerializedName("CleanerIdList") var cleanerIdList: ArrayList<Int>?, @SerializedName("ProductType") var productType: String?, @SerializedName("CleanerType") var cleanerType: Int)
