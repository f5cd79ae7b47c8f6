/*
 * Handles a successful registration item from an RxJava stream. It casts the item to
 * InsertRegistrationFormResponse and stores it on the activity for AccountCreatedAction to read.
 * Branding fields from realtor_details are passed to logKeyValue or AppUtils. Finally it posts
 * AccountCreatedAction to the UI thread.
 */
package app.registration

import android.text.TextUtils
import app.base.AppUtils
import app.dialog.logKeyValue
import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity

class AccountCreatedConsumer<T>(
    val activity: RegistrationActivity
) : Consumer<T> {

    override fun accept(response: T) {
        // The type parameter is unchecked; any item that is not an InsertRegistrationFormResponse
        // throws ClassCastException here.
        val registrationResponse = response as InsertRegistrationFormResponse

        activity.insertRegistrationFormResponse = registrationResponse

        // Branding/persisted values
        activity.insertRegistrationFormResponse?.let {
            // Without realtor_details every branding step is skipped, but the dialog is still
            // posted.
            val details: ProfileDetailsResponse = it.realtor_details ?: return@let
            // primary_color is logged under the secondary_color key, and secondary_color under the
            // primary_color key.
            val secondaryColor = details.primary_color
            if (!secondaryColor.isNullOrEmpty() && !TextUtils.isEmpty(secondaryColor)) {
                logKeyValue("secondary_color", secondaryColor)
            }
            val primaryColor = details.secondary_color
            if (!primaryColor.isNullOrEmpty() && !TextUtils.isEmpty(primaryColor)) {
                logKeyValue("primary_color", primaryColor)
            }
            val companyName = details.office_name
            if (!companyName.isNullOrEmpty() && !TextUtils.isEmpty(companyName)) {
                AppUtils.officeName = companyName
            }
            // The thumbnail is used for both image keys; if it is null or empty, logo is used
            // instead, and if both are empty neither key is written.
            val logoPath = details.logo_thumbnail
            if (!logoPath.isNullOrEmpty()) {
                logKeyValue("c21_header_image", logoPath)
                logKeyValue("c21_profile_thumbnail_image", logoPath)
            } else {
                val fallback = details.logo
                if (!fallback.isNullOrEmpty()) {
                    logKeyValue("c21_header_image", fallback)
                    logKeyValue("c21_profile_thumbnail_image", fallback)
                }
            }
            val profileLogo = details.logo
            if (!profileLogo.isNullOrEmpty()) {
                logKeyValue("c21_profile_image", profileLogo)
            }
        }

        // UI updates on main thread
        activity.runOnUiThread(AccountCreatedAction(this))
    }

}
