/*
 * Reacts to each email validation result. A result whose code equals the view model's state marks
 * the field as invalid, and a code of 0 starts an existence lookup for the trimmed email. The
 * app_name string picks the lookup: three listed names use the brand-aware lookup with
 * UserExistResultHandler and BrandCheckErrorHandler, and every other name uses the plain lookup
 * with UserExistenceListener and UserExistenceErrorListener. The secondary progress dialog is
 * shown before subscribing, and the plain lookup's success and error listeners are the ones that
 * hide it.
 */
package app.auth.user

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class EmailSubmitHandler(private val context: LoginorSignUpActivity) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        val validation = obj as LoginValidator.Validation
        when {
            // The state branch is tested first, so if state were 0 a code-0 result would mark the
            // field invalid instead of starting a lookup. A null or empty message leaves the field
            // untouched.
            validation.code == context.loginorSignUpViewModel.state -> {
                validation.message?.let {
                    if (!TextUtils.isEmpty(it)) {
                        val context = context
                        val editText = context.findViewById<TextInputEditText>(R.id.edEmailAddress)
                        val stateMessage = validation.message
                        context.backgroundGradient.setStroke(4, ContextCompat.getColor(context, R.color.color_logout_red))
                        editText.setTextColor(context.getColor( R.color.color_logout_red))
                        editText.error = stateMessage
                        editText.requestFocus()
                    }
                }
            }
            validation.code == 0 -> {
                if(!context.resources.getString(R.string.app_name).equals("Crestline")&&!context.resources.getString(R.string.app_name).equals("Bluepeak Homes")&&!context.resources.getString(R.string.app_name).equals("Harborview Living")) {
                    val context = context
                    try {
                        context.showSecondaryProgressDialog()
                        // Any exception thrown while reading the field or starting the request is
                        // only printed, so neither error listener runs for it.
                        context.loginorSignUpViewModel.isUserExistWithEmail(context.findViewById<TextInputEditText>(R.id.edEmailAddress).text!!.toString().trim())
                            .subscribe(UserExistenceListener(context), UserExistenceErrorListener(context), Functions.EMPTY_ACTION, Functions.emptyConsumer())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else{
                    val context = context
                    try {
                        context.showSecondaryProgressDialog()
                        context.loginorSignUpViewModel.isUserExistWithEmailWithBrand(
                            context.findViewById<TextInputEditText>(R.id.edEmailAddress).text!!.toString().trim()
                        )
                            .subscribe(UserExistResultHandler(context), BrandCheckErrorHandler(context), Functions.EMPTY_ACTION, Functions.emptyConsumer())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }
}
