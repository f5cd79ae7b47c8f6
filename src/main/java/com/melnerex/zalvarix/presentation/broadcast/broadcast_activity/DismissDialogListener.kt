/*
 * On any click, dismisses the dialog instance shared through app.dialog.
 */
package com.melnerex.zalvarix.presentation.broadcast.broadcast_activity

import android.view.View

import app.dialog.dialog

internal object DismissDialogListener : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
