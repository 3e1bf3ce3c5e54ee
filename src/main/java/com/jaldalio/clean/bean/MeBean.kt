package com.jaldalio.clean.bean

//我的
data class MeBean(
    val Banner: List<Banner>,
    val CleanerInfo: CleanerInfo,
    val CleanerData: CleanerData,
    val WalletBalance: Double
)
