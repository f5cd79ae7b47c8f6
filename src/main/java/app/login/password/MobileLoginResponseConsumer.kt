/*
 * Turns a registration response into stored session state, then leaves the password screen. accept
 * keeps the response on the activity and writes the user type and email. When realtor_details
 * exists, it also writes branding images, colours and names through logKeyValue and AppUtils. It
 * then calls requestFirebaseToken, starts the move-address fetch and writes name, client type and
 * phone values. Last, UserSaveOnSubscribe runs: success posts HomeNavigationRunnable, and failure
 * goes to ProfileErrorConsumer.
 */
package app.login.password

import android.text.TextUtils
import app.base.AppUtils
import app.dravolor.UserSaveOnSubscribe
import app.registration.MoveAddressConsumer
import com.zalvarix.api.CollectionUtils
import app.dialog.logKeyValue
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * Handles a successful registration by persisting the returned user and realtor fields, starting a
 * move-address fetch, storing the user record and then navigating to home.
 */
class MobileLoginResponseConsumer(val activity: EnterPasswordActivity) :
    Consumer<InsertRegistrationFormResponse> {
    override fun accept(insertRegistrationFormResponse: InsertRegistrationFormResponse) {
        // Every later read goes through activity.insertRegistrationFormResponse, which now refers
        // to this same response, so the activity still holds it after accept returns.
        activity.insertRegistrationFormResponse = insertRegistrationFormResponse
        // client_type is mapped through CollectionUtils.toUserType and the name of the result is
        // written under usertype; the raw client_type is written again under clienttype further
        // down.
        logKeyValue(
                "usertype",
                CollectionUtils.toUserType(insertRegistrationFormResponse.client_type).name
        )
        // A null email is stored as an empty string here, as in the edit_email_end write below.
        logKeyValue(
                "user_email",
                activity.insertRegistrationFormResponse.email ?: ""
        )
        // Each realtor field below is written only when its toString() is non-empty;
        // TextUtils.isEmpty treats null as empty, so a null field yields null from ?.toString()
        // and is skipped, e.g. logo = null writes no c21_profile_image.
        if (activity.insertRegistrationFormResponse.realtor_details != null) {
            // The primary and secondary colours are saved under each other's keys.
            if (!TextUtils.isEmpty(activity.insertRegistrationFormResponse.realtor_details!!.primary_color?.toString())) {
                logKeyValue(
                        "secondary_color",
                        activity.insertRegistrationFormResponse.realtor_details!!.primary_color!!
                )
            }
            if (!TextUtils.isEmpty(activity.insertRegistrationFormResponse.realtor_details!!.secondary_color?.toString())) {
                logKeyValue(
                        "primary_color",
                        activity.insertRegistrationFormResponse.realtor_details!!.secondary_color!!
                )
            }
            if (!TextUtils.isEmpty(activity.insertRegistrationFormResponse.realtor_details!!.logo_thumbnail?.toString())) {
                logKeyValue(
                        "c21_header_image",
                        activity.insertRegistrationFormResponse.realtor_details!!.logo_thumbnail!!
                )
            }
            if (!TextUtils.isEmpty(activity.insertRegistrationFormResponse.realtor_details!!.logo?.toString())) {
                logKeyValue(
                        "c21_profile_image",
                        activity.insertRegistrationFormResponse.realtor_details!!.logo!!
                )
            }
            // c21_profile_thumbnail_image prefers logo_thumbnail and falls back to logo: thumbnail
            // "" with logo "a.png" writes "a.png", and with both null or empty nothing is written
            // under that key.
            if (!activity.insertRegistrationFormResponse.realtor_details?.logo_thumbnail.isNullOrEmpty()) {
                logKeyValue(
                        "c21_profile_thumbnail_image",
                        activity.insertRegistrationFormResponse.realtor_details!!.logo_thumbnail!!
                )
            } else {
                if (!activity.insertRegistrationFormResponse.realtor_details?.logo.isNullOrEmpty()) {
                    logKeyValue(
                            "c21_profile_thumbnail_image",
                            activity.insertRegistrationFormResponse.realtor_details!!.logo!!
                    )
                }
            }
            if (!TextUtils.isEmpty(activity.insertRegistrationFormResponse.realtor_details!!.office_name?.toString())) {
                AppUtils.officeName = activity.insertRegistrationFormResponse.realtor_details!!.office_name!!
            }
            // contact_name is copied into AppUtils.deviceId as a string instead of going through
            // logKeyValue.
            if (!TextUtils.isEmpty(activity.insertRegistrationFormResponse.realtor_details!!.contact_name?.toString())) {
                AppUtils.deviceId = insertRegistrationFormResponse.realtor_details!!.contact_name.toString()
            }
        }

        // This line sits outside the realtor_details null check; a response without realtor
        // details skips it.
        if (activity.insertRegistrationFormResponse.realtor_details?.contact_logo != null) {
            logKeyValue(
                    "edit_profile_pic",
                    activity.insertRegistrationFormResponse.realtor_details!!.contact_logo!!
            )
        }

        // token!! throws when the token is null, so none of the writes, the fetch or the
        // navigation below happen in that case.
        logKeyValue(
                "accessToken",
                activity.insertRegistrationFormResponse.token!!
        )

        // requestFirebaseToken gets first and last name joined by one space, e.g. "Ana" and "Ruiz"
        // give "Ana Ruiz"; either name being null throws here.
        EnterPasswordActivity.requestFirebaseToken(activity, activity.insertRegistrationFormResponse.first_name!! + " " + activity.insertRegistrationFormResponse.last_name!!
        )



        // Stream errors from getMoveAddresses go to ErrorUiDispatcher; an exception thrown while
        // getting or subscribing is printed and swallowed, so the writes and navigation below
        // still run.
        try {

            activity.loadingHelper.getMoveAddresses()
                .subscribe(MoveAddressConsumer, ErrorUiDispatcher(activity))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        logKeyValue(
                "first_name",
                activity.insertRegistrationFormResponse.first_name!!
        )
        logKeyValue(
                "las_name",
                activity.insertRegistrationFormResponse.last_name!!
        )
        // client_type and phone use !!, so a null in either throws here and skips the save and
        // navigation at the end.
        logKeyValue(
                "clienttype",
                activity.insertRegistrationFormResponse.client_type!!
        )
        logKeyValue(
                "edit_email_end",
                activity.insertRegistrationFormResponse.email ?: ""
        )
        // The same phone value is written under both edit_phone_end and edit_phone.
        logKeyValue(
                "edit_phone_end",
                activity.insertRegistrationFormResponse.phone!!
        )
        logKeyValue(
                "edit_phone",
                activity.insertRegistrationFormResponse.phone!!
        )

        // Navigation is queued last, once the user record and realtor profile are stored too, so
        // home starts with them in place.
        Observable.create(UserSaveOnSubscribe<Any>(insertRegistrationFormResponse))
            .subscribe({ activity.runOnUiThread(HomeNavigationRunnable(activity)) }, ProfileErrorConsumer(activity))
    }
}
