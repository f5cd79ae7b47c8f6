/*
 * Reacts to each ValidationResult by either submitting the new password or marking a field as
 * failed. On code 0 it shows the secondary progress dialog and subscribes to a
 * PasswordChangeObservable built from AppUtils.userName and the new-password text. Codes 1 and 4
 * turn the new-password field red, set its error and focus it, and codes 2 and 3 do the same to
 * the confirm field. Any other code does nothing.
 */
package app.password.setnew

import android.util.Log
import androidx.core.content.ContextCompat
import app.base.AppUtils
import com.google.android.material.textfield.TextInputEditText
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.password.set_new_password.SetNewPasswordActivity
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class ValidationConsumer(private val activity: SetNewPasswordActivity) : Consumer<Any>
{
    override fun accept(o: Any?)
    {
        // The cast throws ClassCastException if anything other than a ValidationResult arrives.
        val result = o as PasswordValidator.ValidationResult
        when (result.resultCode)
        {
            // 0: the input passed validation, so the new password is submitted
            0 ->
            {
                try
                {
                    Log.e("Tidewell", "on Success")
                    activity.showSecondaryProgressDialog()
                    // When the view model is null the request is skipped, and the progress dialog
                    // shown above stays open.
                    if (activity.setNewPasswordViewModel != null)
                    {
                        // The password is read from the edit text at this moment, not from the
                        // ValidationResult, whose message this branch ignores.
                        Observable.create(PasswordChangeObservable(
                            AppUtils.userName,
                            activity.findViewById<TextInputEditText>(R.id.edEnterNewPassword).text.toString()
                        )).subscribe(
                            PasswordChangeSuccessHandler(activity),
                            ErrorConsumer(activity),
                            CompleteRunnable(activity)
                        )

                    }
                }
                catch (e: Exception)
                {
                    // Exceptions thrown while building or subscribing are only printed, and the
                    // progress dialog is not hidden here.
                    e.printStackTrace()
                }

            }

            1 -> {
                activity.getBackgroundGradient().setStroke(4, ContextCompat.getColor(activity, R.color.color_logout_red))
                activity.findViewById<TextInputEditText>(R.id.edEnterNewPassword).setTextColor(activity.getColor(R.color.color_logout_red))
                // The null second argument to setError shows the message without an error icon.
                activity.findViewById<TextInputEditText>(R.id.edEnterNewPassword).setError(result.message,null)
                activity.findViewById<TextInputEditText>(R.id.edEnterNewPassword).requestFocus()
            }

            2 -> {
                activity.getBackgroundGradient1().setStroke(4, ContextCompat.getColor(activity, R.color.color_logout_red))
                activity.findViewById<TextInputEditText>(R.id.edConfirmPassword).setTextColor(activity.getColor(R.color.color_logout_red))
                // The one-argument setError keeps the default error icon, unlike the new-password
                // branches.
                activity.findViewById<TextInputEditText>(R.id.edConfirmPassword).setError(result.message)
                activity.findViewById<TextInputEditText>(R.id.edConfirmPassword).requestFocus()
            }

            3 -> {
                activity.getBackgroundGradient1().setStroke(4, ContextCompat.getColor(activity, R.color.color_logout_red))
                activity.findViewById<TextInputEditText>(R.id.edConfirmPassword).setTextColor(activity.getColor(R.color.color_logout_red))
                activity.findViewById<TextInputEditText>(R.id.edConfirmPassword).setError(result.message)
                activity.findViewById<TextInputEditText>(R.id.edConfirmPassword).requestFocus()
            }

            4 -> {
                activity.getBackgroundGradient().setStroke(4, ContextCompat.getColor(activity, R.color.color_logout_red))
                activity.findViewById<TextInputEditText>(R.id.edEnterNewPassword).setTextColor(activity.getColor(R.color.color_logout_red))
                activity.findViewById<TextInputEditText>(R.id.edEnterNewPassword).setError(result.message,null)
                activity.findViewById<TextInputEditText>(R.id.edEnterNewPassword).requestFocus()
            }
        }
    }
}
