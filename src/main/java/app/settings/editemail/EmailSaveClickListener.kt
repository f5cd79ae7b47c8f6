/*
 * Saves a new email address from the edit email screen. A click checks the edEnterEmailUpdate text
 * against Android's email pattern; a match shows the progress dialog and calls updateEmail with
 * AppUtils.realtorSlug, while a mismatch only shows a short error toast. On success the nested
 * consumer stores the response and posts EmailUpdatedHandler; on failure the dialog is hidden and
 * the activity handles the error.
 */
package app.settings.editemail

import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.presentation.settings.edit_email.EditEmailActivity
import app.base.AppUtils
import io.reactivex.functions.Consumer

/**
 * Email save click
 */
internal class EmailSaveClickListener(val activity: EditEmailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (Patterns.EMAIL_ADDRESS.matcher(activity.findViewById<EditText>(R.id.edEnterEmailUpdate).text.toString()).matches()) {
            try {
                activity.showProgressDialog()
                val editEmailViewModel = activity.emailPresenter
                val findViewById = activity.findViewById<EditText>(R.id.edEnterEmailUpdate)
                editEmailViewModel.updateEmail(findViewById.text.toString(), AppUtils.realtorSlug)
                        .subscribe(EmailUpdateResponseConsumer(this@EmailSaveClickListener), object : Consumer<Any> {
                            override fun accept(th: Any) {
                                activity.dismissProgressDialog()
                                EditEmailActivity.handleError(activity, th as Throwable)
                            }
                        })
            } catch (e: Exception) {
                // Only exceptions raised while starting the request reach here; request failures
                // go to the error consumer above.
                e.printStackTrace()
            }
        } else {
            Toast.makeText(activity, activity.resources.getText(R.string.err_email_invalid), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stores the update response on the activity before posting EmailUpdatedHandler, which later
     * writes that stored response to the registration form store.
     */
    internal class EmailUpdateResponseConsumer(val clickListener: EmailSaveClickListener) : Consumer<Any> {
        override fun accept(t: Any) {
            clickListener.activity.insertRegistrationFormResponse = t as InsertRegistrationFormResponse
            clickListener.activity.runOnUiThread(EmailUpdatedHandler(this))
        }
    }
}
