package com.jaldalio.clean.update.model

/**
 * Look of the update dialog: its type ("CUSTOM") and the layout it is built from.
 */
class UiConfig(val uiType: String, val customLayoutId: Int?)
