/*
 * A two-button confirm dialog put together by a chained Builder. The setters only store texts and
 * listeners. No view is touched until create() runs build(), which inflates the layout into the
 * given dialog and binds the title, message and buttons. Subclass builders reuse build() with
 * their own dialog type and change it afterwards. A button tap never dismisses the dialog by
 * itself: it passes the dialog and its BUTTON_ constant to the listener.
 */
package com.jaldalio.clean.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.TextView
import com.jaldalio.clean.R

/**
 * Two-button confirm dialog (title, message, negative and positive button), made by its Builder.
 * A button hands the dialog to its listener, which decides whether to dismiss it.
 */
open class CustomDialog(context: Context) : Dialog(context) {

    /**
     * The class is open so that a subclass builder can return its own dialog type from create().
     * The context is protected so that subclass builders can build their dialogs with it.
     */
    open class Builder(protected val context: Context) {
        private var title: String? = null
        private var message: String? = null
        private var negativeText: String? = null
        private var positiveText: String? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var positiveListener: DialogInterface.OnClickListener? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        // The "_2" forms are called for the same kind of prompt as the plain ones (the clean-complete
        // prompt uses setTitle in one screen and setTitle_2 in the other) and show the same way.
        fun setTitle_2(title: String) = setTitle(title)

        fun setMessage_2(message: String) = setMessage(message)

        /**
         * Resolves the string resource with the builder's context at the moment of the call, then
         * stores it the same way the String overload does.
         */
        fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener) =
            setNegativeButton(context.getString(textId), listener)

        fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener): Builder {
            negativeText = text
            negativeListener = listener
            return this
        }

        fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener) =
            setPositiveButton(context.getString(textId), listener)

        fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener): Builder {
            positiveText = text
            positiveListener = listener
            return this
        }

        open fun create(): CustomDialog = build(CustomDialog(context))

        /**
         * Generic in T so that a subclass gets its own dialog type back without a cast. The dialog
         * must have no content yet, because requestWindowFeature runs first.
         */
        protected fun <T : CustomDialog> build(dialog: T): T {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_custom)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val titleView = dialog.findViewById<TextView>(R.id.dialog_title)
            titleView.text = title
            // A title that was never set takes no space, because its view is removed from the
            // layout. The message and button views always show, and they stay empty if their texts
            // were never set.
            titleView.visibility = if (title == null) View.GONE else View.VISIBLE
            dialog.findViewById<TextView>(R.id.dialog_message).text = message
            bindButton(dialog, R.id.dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE)
            bindButton(dialog, R.id.dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE)
            return dialog
        }

        private fun bindButton(dialog: Dialog, id: Int, text: String?, listener: DialogInterface.OnClickListener?, which: Int) {
            val button = dialog.findViewById<TextView>(id)
            button.text = text
            // With no listener, a tap does nothing and the dialog stays open.
            button.setOnClickListener { listener?.onClick(dialog, which) }
        }
    }
}
