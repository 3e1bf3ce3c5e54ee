package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

//我的
data class MeBean(
    @SerializedName("Banner") val banner: List<Banner>,
    @SerializedName("CleanerInfo") val cleanerInfo: CleanerInfo,
    @SerializedName("CleanerData") val cleanerData: CleanerData,
    @SerializedName("WalletBalance") val walletBalance: Double
)
