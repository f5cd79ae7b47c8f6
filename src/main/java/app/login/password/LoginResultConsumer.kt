/*
 * RxJava 1 callback for the password screen's validation results that either marks the password
 * field or starts a login request. Each login path is an RxJava 2 subscription whose Disposable is
 * kept in the view model's disposables. The realtor path wraps RealtorLoginSource in
 * Observable.create and feeds the profile consumers. The other path calls
 * ApiService.loginMobileUser on the io scheduler and observes on the main thread.
 */
package app.login.password

import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.network.ServiceLocator
import com.google.android.material.textfield.TextInputEditText
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity
import com.zalvarix.api.ApiService
import com.zalvarix.realtyonegroup.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import rx.functions.Action1

/**
 * Acts on a password validation: the error code marks the password field, code 0 logs in with the
 * email and the brokerage and realtor of the existence check (a realtor through the realtor login,
 * anyone else through the mobile user login).
 */
class LoginResultConsumer(private val activity: EnterPasswordActivity) : Action1<ValidationStore.ValidationResult> {
    override fun call(result: ValidationStore.ValidationResult) {
        val passwordField = activity.findViewById<TextInputEditText>(R.id.tePassword)
        // The branches are compared in order, so passwordErrorCode wins if it equals 0. A code
        // matching neither branch does nothing.
        when (result.code) {
            activity.enterPasswordViewModel.passwordErrorCode -> {
                // An empty message leaves the field unmarked even though the code is the error
                // code.
                if (!TextUtils.isEmpty(result.message)) {
                    // The background gets a 4-pixel red stroke, matching the red text and the
                    // error on the field.
                    activity.backgroundGradient.setStroke(4, ContextCompat.getColor(activity, R.color.color_logout_red))
                    passwordField.setTextColor(activity.getColor(R.color.color_logout_red))
                    passwordField.error = result.message
                    passwordField.requestFocus()
                }
            }
            0 -> {
                // A missing key yields "" here, so the login can be sent with an empty email.
                val email = AppApplication.sharedPref.getString("emailid", "")!!
                val password = passwordField.text.toString().trim()
                // A null brokerage slug is sent as "".
                val brokerageSlug = activity.checkUserExistanceResponse.brokerage_slug ?: ""
                activity.showSecondaryProgressDialog()
                // Only the exact text "Realtor" takes this path; any other or missing user type
                // uses the mobile user login.
                val login = if (AppApplication.sharedPref.getString("usertype", "") == "Realtor") {
                    // The four subscribe arguments are onNext, onError, onComplete and
                    // onSubscribe; emptyConsumer ignores the subscription event.
                    Observable.create(RealtorLoginSource<Any>(activity.enterPasswordViewModel, email, brokerageSlug, password))
                        .subscribe(ProfileDetailsConsumer(activity), ProfileErrorConsumer(activity),
                            ProfileCompleteRunnable(activity), Functions.emptyConsumer())
                } else {
                    // realtor_slug is passed as the existence check returned it, without a
                    // default.
                    ServiceLocator.getClient().create(ApiService::class.java)
                        .loginMobileUser(email, brokerageSlug, activity.checkUserExistanceResponse.realtor_slug, password)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MobileLoginResponseConsumer(activity), ErrorUiDispatcher(activity),
                            PasswordCompleteRunnable(activity), Functions.emptyConsumer())
                }
                // Storing the subscription lets it be disposed together with the view model's
                // other subscriptions.
                activity.enterPasswordViewModel.disposables.add(login)
            }
        }
    }
}
