/*
 * Runs on the UI thread after an email update succeeds. It hides the progress dialog and shows a
 * green confirmation dialog whose main button closes the shared dialog, leaves the screen and
 * fades it out, while No does nothing.
 */
package app.settings.editemail

import android.view.View
import app.dialog.dialog
import app.dialog.showIconDialogWithCancel
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication

internal class EmailUpdatedHandler(private val owner: EmailSaveClickListener.EmailUpdateResponseConsumer) : Runnable {
    override fun run() {
        this.owner.clickListener.activity.dismissProgressDialog()
        val emailUpdated = this.owner.clickListener.activity.resources.getString(R.string.str_Email_updated_title)
        val desc = this.owner.clickListener.activity.resources.getString(R.string.str_email_updated_desc)
        val ok = this.owner.clickListener.activity.resources.getString(R.string.txt_got_it)
        showIconDialogWithCancel(this.owner.clickListener.activity, "green", emailUpdated, desc, ok, View.OnClickListener {
            dialog.dismiss()
            owner.clickListener.activity.onBackPressed()
            owner.clickListener.activity.overridePendingTransition(R.anim.hold, android.R.anim.fade_out)
        }, "No", EmailDialogNoOpListener)

        // Database work runs on a new thread rather than the UI thread; the old registration form
        // is cleared before the stored response is inserted.
        Thread {
            AppApplication.getRegistrationFormDao().clearRegistrationForm()
            AppApplication.getRegistrationFormDao().insertRegistrationForm(owner.clickListener.activity.insertRegistrationFormResponse)
        }.start()
    }
}
