/*
 * Fills a ProtocolDialog through CustomDialog.Builder's build(), then turns off cancelling. Only
 * the two buttons' listeners can close it.
 */
package com.jaldalio.clean.view.dialog

import android.content.Context

/**
 * The user-agreement consent dialog: the two-button dialog of CustomDialog that can only be left
 * through its buttons (agree, or disagree and exit), not by Back or a touch outside.
 */
class ProtocolDialog(context: Context) : CustomDialog(context) {

    class Builder(context: Context) : CustomDialog.Builder(context) {
        override fun create(): ProtocolDialog {
            val dialog = build(ProtocolDialog(context))
            // Set after build(), so it adds to whatever build() configured.
            dialog.setCancelable(false)
            return dialog
        }
    }
}
