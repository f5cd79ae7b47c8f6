/*
 * Finishes a successful phone update on the UI thread. It hides the progress and bottom sheet
 * dialogs and shows a green confirmation dialog. It then replaces the stored registration form in
 * the background.
 */
package app.settings.registration

import android.view.View
import app.dialog.dialog
import app.dialog.showIconDialogWithCancel
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication

class PhoneUpdatedRunnable(val holder: PhoneSubmitConsumer) : Runnable {
    override fun run() {
        holder.listener.activity.dismissProgressDialog()
        holder.listener.activity.mBottomSheetDialog.dismiss()
        // The Got it action closes the dialog and sets a fade-out transition; the No action does
        // nothing.
        showIconDialogWithCancel(holder.listener.activity,
            "green",
            holder.listener.activity.resources.getString(R.string.str_phone_updated_title),
            holder.listener.activity.resources.getString(R.string.str_phone_updated_desc),
            holder.listener.activity.resources.getString(R.string.txt_got_it), View.OnClickListener {
            dialog.dismiss()
            holder.listener.activity.overridePendingTransition(R.anim.hold, android.R.anim.fade_out)
        },
            "No", NoOpClickListener)
        // Replaces the locally stored registration form off the main thread
        val runnable = Runnable {
            // Clearing first leaves only the new response stored.
            AppApplication.getUserInfoDao().clearRegistrationForm()
            AppApplication.getUserInfoDao().insertRegistrationForm(holder.listener.activity.insertRegistrationFormResponse)
        }
        Thread(runnable).start()
    }
}
