package com.jaldalio.clean.event

import com.google.gson.annotations.SerializedName

/**
 * 编辑地址
 */
class SelectAddressEvent(@SerializedName("Address") var address: String?)
