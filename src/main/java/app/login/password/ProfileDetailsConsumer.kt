/*
 * Copies a loaded profile into activity state, shared preferences, AppUtils fields and logKeyValue
 * keys, then saves the user record and moves home. accept dismisses the progress dialog and stores
 * the response on the activity. It writes each field only when it is present, and logo_thumbnail
 * and logo compete for the header and thumbnail keys. After the user fields it calls
 * requestFirebaseToken with contact_name and saves realtorId. Finally it builds
 * UserSaveOnSubscribe from user: success posts HomeNavigationRunnable, and failure goes to
 * ProfileErrorConsumer.
 */
package app.login.password

import android.text.TextUtils
import app.base.AppUtils
import app.dravolor.UserSaveOnSubscribe
import app.dialog.logKeyValue
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * Handles a successful profile load on the password screen by storing the response on the
 * activity, persisting its fields as key/value pairs and the user record, and then posting
 * HomeNavigationRunnable to the UI thread.
 */
class ProfileDetailsConsumer(val activity: EnterPasswordActivity) :
    Consumer<ProfileDetailsResponse> {
    override fun accept(profileDetailsResponse: ProfileDetailsResponse) {
        // The dialog is dismissed directly at the start, before any writes; HomeNavigationRunnable
        // dismisses it again once the user save succeeds.
        activity.dismissSecondaryProgressDialog()
        activity.profileDetailsResponse = profileDetailsResponse
        // allow_add_vendor sets both AppUtils.isLoggedIn and the is_allowed_add_vendor preference;
        // when it is null neither changes. apply() updates the preference in memory at once and
        // writes it to disk in the background.
        if (profileDetailsResponse?.allow_add_vendor != null) {
            val isAllowedAddVendor = profileDetailsResponse.allow_add_vendor!!
            AppUtils.isLoggedIn = isAllowedAddVendor
            with(AppApplication.sharedPref.edit()) {
                putBoolean("is_allowed_add_vendor", profileDetailsResponse.allow_add_vendor ?: false)
                apply()
            }
        }
        if (profileDetailsResponse?.contact_logo != null) {
            logKeyValue(
                    "edit_profile_pic",
                    profileDetailsResponse.contact_logo!!
            )
        }
        // edit_brokerage_pic checks logo only for null, so an empty logo is still written here
        // while the c21 keys below skip it: logo "" writes "" here and no c21_profile_image.
        if (profileDetailsResponse?.logo != null) {
            logKeyValue(
                    "edit_brokerage_pic",
                    profileDetailsResponse.logo!!
            )
        }
        // logo_thumbnail wins for both c21_header_image and c21_profile_thumbnail_image, and logo
        // is the fallback; with both null or empty, neither key is written.
        if (!profileDetailsResponse.logo_thumbnail.isNullOrEmpty()) {
            logKeyValue(
                    "c21_header_image",
                    profileDetailsResponse.logo_thumbnail!!
            )

            logKeyValue(
                    "c21_profile_thumbnail_image",
                    profileDetailsResponse.logo_thumbnail!!
            )
        } else {
            if (!profileDetailsResponse.logo.isNullOrEmpty()) {
                logKeyValue(
                        "c21_header_image",
                        profileDetailsResponse.logo!!
                )
                logKeyValue(
                        "c21_profile_thumbnail_image",
                        profileDetailsResponse.logo!!
                )
            }
        }
        if (profileDetailsResponse?.logo != null) {
            if (!TextUtils.isEmpty(profileDetailsResponse.logo?.toString())) {
                logKeyValue(
                        "c21_profile_image",
                        profileDetailsResponse.logo!!
                )
            }
        }
        // The primary and secondary colours are saved under each other's keys.
        if (profileDetailsResponse?.primary_color != null) {
            if (!TextUtils.isEmpty(profileDetailsResponse.primary_color?.toString())) {
                logKeyValue(
                        "secondary_color",
                        profileDetailsResponse.primary_color!!
                )
            }
        }
        if (profileDetailsResponse?.secondary_color != null) {
            if (!TextUtils.isEmpty(profileDetailsResponse.secondary_color?.toString())) {
                logKeyValue(
                        "primary_color",
                        profileDetailsResponse.secondary_color!!
                )
            }
        }
        // A non-empty site_name is copied into AppUtils.sessionToken; TextUtils.isEmpty also
        // treats null as empty.
        if (!TextUtils.isEmpty(profileDetailsResponse.site_name)) {
            AppUtils.sessionToken = profileDetailsResponse.site_name.toString()
        }
        // contact_name feeds both AppUtils.deviceId and the edit_name key.
        if (profileDetailsResponse?.contact_name != null) {
            AppUtils.deviceId = profileDetailsResponse.contact_name!!
            logKeyValue(
                    "edit_name",
                    profileDetailsResponse.contact_name!!
            )
        }
        if (profileDetailsResponse.user != null) {
            // Only user is checked here; each user field below is written only when present.
            if (profileDetailsResponse.user!!.email != null) {
                logKeyValue(
                        "user_email",
                        profileDetailsResponse.user!!.email!!
                )
            }
            // The same email is written under both user_email and edit_email.
            if (profileDetailsResponse.user!!.email != null) {
                logKeyValue(
                        "edit_email",
                        profileDetailsResponse.user!!.email!!
                )
            }
            if (profileDetailsResponse.user!!.phone != null) {
                logKeyValue(
                        "edit_phone",
                        profileDetailsResponse.user!!.phone!!
                )
            }
            if (profileDetailsResponse.user!!.first_name != null) {
                logKeyValue("first_name", profileDetailsResponse.user!!.first_name!!)
            }
            if (profileDetailsResponse.user!!.last_name != null) {
                logKeyValue("las_name", profileDetailsResponse.user!!.last_name!!)
            }
            // client_type is written raw here; unlike MobileLoginResponseConsumer, this consumer
            // derives no usertype from it.
            if (profileDetailsResponse.user!!.client_type != null) {
                logKeyValue("clienttype", profileDetailsResponse.user!!.client_type!!)
            }
            // The token comes from the nested user, not from the profile itself.
            if (profileDetailsResponse.user!!.token != null) {
                logKeyValue(
                        "accessToken",
                        profileDetailsResponse.user!!.token!!
                )
            }
            // Requested only when contact_name is present, as in the earlier block.
            if (profileDetailsResponse.contact_name != null) {
                EnterPasswordActivity.requestFirebaseToken(
                        activity, profileDetailsResponse.contact_name!!
                )
            }
        }
        // address is written under edit_address whenever it is non-null, including an empty
        // string.
        if (profileDetailsResponse?.address != null) {
            logKeyValue(
                    "edit_address",
                    profileDetailsResponse.address!!
            )
        }
        // realtorId goes straight into shared preferences rather than through logKeyValue, and
        // only when id is non-null.
        if (profileDetailsResponse?.id != null) {
            with(AppApplication.sharedPref.edit()) {
                putString("realtorId", profileDetailsResponse.id)
                apply()
            }
        }
        // Runs last, once the user record is stored too, so the follow-up UI step sees every value
        // stored above (the login emits only a profile that carries its user).
        Observable.create(UserSaveOnSubscribe<Any>(profileDetailsResponse.user!!))
            .subscribe({ activity.runOnUiThread(HomeNavigationRunnable(activity)) }, ProfileErrorConsumer(activity))
    }
}
