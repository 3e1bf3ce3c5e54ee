/*
 * UpdateAppUtils.update calls this once per dialog, after it has set the title and content and
 * before it builds the dialog, so the listener can override those texts or fill other views.
 */
package com.jaldalio.clean.update.listener

import android.view.View
import com.jaldalio.clean.update.model.UiConfig
import com.jaldalio.clean.update.model.UpdateConfig

/**
 * Called with the update dialog's view before it shows, so the caller can fill its fields.
 */
interface OnInitUiListener {
    /**
     * view is the inflated dialog layout; changes made here appear in the shown dialog.
     */
    fun onInitUpdateUi(view: View?, updateConfig: UpdateConfig, uiConfig: UiConfig)
}
