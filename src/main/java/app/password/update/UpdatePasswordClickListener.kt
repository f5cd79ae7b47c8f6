/*
 * Handles the update-password button. If the new-password text equals the edEnterEmailUpdate text,
 * it shows a progress dialog and subscribes to the presenter's changePassword stream; otherwise it
 * shows a mismatch toast. On success, UpdateResponseConsumer posts ShowSuccessDialogRunnable to
 * the UI thread. On error, the dialog is hidden and the message from handleError is shown as a
 * toast.
 */
package app.password.update

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import com.melnerex.zalvarix.presentation.password.update_password.UpdatePasswordActivity
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class UpdatePasswordClickListener(val activity: UpdatePasswordActivity) : View.OnClickListener
{
    override fun onClick(view: View?)
    {

        // The check uses exact string equality, so a difference in case or spaces counts as a
        // mismatch, and two empty fields pass.
        if (activity.findViewById<EditText>(R.id.edEnterNewPassword).text.toString() == activity.findViewById<EditText>(R.id.edEnterEmailUpdate).text.toString())
        {
            try
            {
                activity.showProgressDialog()
                val viewModel = activity.presenter
                viewModel.changePassword(activity.findViewById<EditText>(R.id.edEnterOldPassword).text.toString(),activity.findViewById<EditText>(R.id.edEnterNewPassword).text.toString())
                    .subscribe(UpdateResponseConsumer(this),object : Consumer<Any>{
                        override fun accept(o: Any?)
                        {
                            val error = o as Throwable
                            // The dialog is hidden before handleError runs, so it closes even if
                            // that call throws.
                            activity.dismissProgressDialog()
                            try
                            {
                                val errMessage = activity.handleError(error, activity, activity)
                                // A null or empty message shows no toast.
                                if (errMessage != null && !TextUtils
                                        .isEmpty(errMessage))
                                {
                                    Toast.makeText(activity, errMessage, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                            catch (e: java.lang.Exception)
                            {
                                Log.e("Tidewell", e.toString())
                            }
                        }
                    },Functions.EMPTY_ACTION,
                        Functions.emptyConsumer())
            }
            catch (e: java.lang.Exception)
            {
                // Exceptions thrown before subscribing are only printed, which leaves the progress
                // dialog shown above open.
                e.printStackTrace()
            }
        }
        else
        {
            Toast.makeText(
                activity,
                activity.resources.getText(R.string.err_pswrd_not_same),
                Toast.LENGTH_SHORT
            )
                .show()
        }

    }

    // Holds the click listener so that ShowSuccessDialogRunnable can reach its activity.
    class UpdateResponseConsumer(val clickListener: UpdatePasswordClickListener) : Consumer<Any>
    {
        override fun accept(o: Any?)
        {
            val response = o as RequestEmailOTPResponse
            clickListener.activity.runOnUiThread(ShowSuccessDialogRunnable(this))
        }
    }
}
