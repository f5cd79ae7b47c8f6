/*
 * Reacts to an OtpViewModel validation result on EnterOTPActivity. A code equal to the view
 * model's state marks the OTP field as wrong. A code of 0 sends the entered OTP to the server.
 * With an "email" intent extra it goes through verifyOtp and the Profile* callbacks. Otherwise it
 * goes through EmailOtpObservable and the Otp* callbacks. Each request path shows the secondary
 * progress dialog before subscribing.
 */
package app.otp

import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.network.AppConstants
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.observable.ObservableCreate

class OtpVerifyConsumer(private val activity: EnterOTPActivity)  : Consumer<Any>  {
    @Throws(Exception::class)
    override fun accept(validationResult: Any) {
        // Any other item type throws ClassCastException out of accept.
        val result = validationResult as OtpViewModel.OtpValidationResult

        // The state match is tested first, so if state held 0, a code of 0 would be shown as an
        // error and never submitted. Codes matching neither branch do nothing.
        if(result.code == activity.otpViewModel.state) {
            // The red border, red text, field error message and focus together point the user at
            // the OTP field.
            activity.backgroundGradient.setStroke(4.toInt(), ContextCompat.getColor(activity, R.color.color_logout_red))
            activity.findViewById<EditText>(R.id.edEnterOTP).setTextColor(activity.getColor(R.color.color_logout_red))
            activity.findViewById<EditText>(R.id.edEnterOTP).setError(result.message)
            activity.findViewById<EditText>(R.id.edEnterOTP).requestFocus()
        } else if(result.code == 0){
            // TextUtils.isEmpty treats a missing extra and an empty one alike.
            if(!TextUtils.isEmpty(activity.intent.getStringExtra("email"))) {
                try {
                    Log.e("HomeShift", "on Success");
                    activity.showSecondaryProgressDialog()
                    // The field text is sent exactly as typed, with no trimming.
                    activity.userEditProfileViewModel.verifyOtp(activity.findViewById<EditText>(R.id.edEnterOTP).text.toString()).subscribe(
                        ProfileResponseConsumer(activity),
                        ProfileErrorConsumer(activity),
                        ProfileCompleteAction(activity),
                        Consumer{
                            return@Consumer
                        }
                    )
                } catch (e: Exception){
                    // An exception thrown while building or subscribing is printed, not rethrown.
                    e.printStackTrace()
                }

            } else {

                try {
                    var clientID = "";
                    // For these three app_name values, the brokerage slug is read from shared
                    // preferences. It is also copied into AppConstants.defaultBrokerageSlug.
                    if(

                        activity.getResources().getString(R.string.app_name).equals("C21") ||
                        activity.getResources().getString(R.string.app_name).equals("Realty ONE Group") ||
                        activity.getResources().getString(R.string.app_name).equals("BHHS Forever Concierge")
                    ) {
                        AppConstants.defaultBrokerageSlug = AppApplication.getSharedPref()
                            .getString("c21_brokerage_slug", "")!!
                        clientID = AppApplication.getSharedPref().getString("c21_brokerage_slug", "")!!;
                        Log.e("HomeShift", "on Success");
                        activity.showSecondaryProgressDialog()
                        // ObservableCreate calls EmailOtpObservable.subscribe when subscribed
                        // below, which starts the API call. The response then reaches
                        // OtpVerifiedConsumer.
                        val observable = ObservableCreate(EmailOtpObservable(activity.email, clientID, activity.findViewById<EditText>(R.id.edEnterOTP).text.toString()))
                        observable.subscribe(OtpVerifiedConsumer(activity), OtpVerifyErrorConsumer(activity), OtpCompleteAction(activity), Consumer{
                            return@Consumer
                        })
                    } else {
                        // Other builds send the same request, using the slug already held in
                        // AppConstants.
                        clientID = AppConstants.defaultBrokerageSlug
                        Log.e("HomeShift", "on Success");
                        activity.showSecondaryProgressDialog()
                        val observable = ObservableCreate(EmailOtpObservable(activity.email, clientID, activity.findViewById<EditText>(R.id.edEnterOTP).text.toString()))
                        observable.subscribe(OtpVerifiedConsumer(activity), OtpVerifyErrorConsumer(activity), OtpCompleteAction(activity), Consumer{
                            return@Consumer
                        })
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
