/*
 * Persists the new profile locally after an update and moves on to the success screen. It takes
 * the activity, the request and a name pair from the ProfileUpdateConsumer. It writes shared
 * preferences and the app database on a new thread, then returns to the UI thread to open
 * ProfileChangeSuccessActivity and finish the edit screen.
 */
package app.profile.edit

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.core.content.edit
import com.google.android.material.textfield.TextInputEditText
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.user_edit_profile.ProfileChangeSuccessActivity
import com.melnerex.zalvarix.presentation.user_edit_profile.ProfileUpdateConsumer
import app.location.LocationTable

class SaveProfileRunnable(val owner: ProfileUpdateConsumer<*>) : Runnable {
    override fun run() {
        // Preferences and database writes run off the main thread
        Thread {
            val activity = owner.activity
            val request = owner.getUserProfileRequest
            val pair = owner.pair
            // The address and email preferences change only when a named location is selected.
            // Otherwise they keep their old values, while the database writes below still run.
            if (activity.selectedLocation != null && activity.selectedLocation?.name != null && !TextUtils.isEmpty(activity.selectedLocation?.name)) {
                AppApplication.getSharedPref().edit { putString("destination_full_address_name", request.destination_address) }
                // The log reads destination_full_address_location before the next line overwrites
                // it, so it shows the previous value.
                Log.e("ZalvaRix", "PREF_DESTINATION_FULL_ADDRESS_LOCATION::UserEditProfileActivity::addUserProfile::" + AppApplication.getSharedPref().getString("destination_full_address_location", "")!!)
                AppApplication.getSharedPref().edit { putString("destination_full_address_location", request.destination_address) }
                val email_id = activity.findViewById<TextInputEditText>(R.id.edEmailId).text.toString()
                AppApplication.getSharedPref().edit { putString("emailid", email_id) }
            }

            // The name is written as pair.first and pair.second in that order. Email and phone
            // come from the current field text.
            AppApplication.getAppDatabase().registrationFormDao().updateName(pair.first, pair.second)
            AppApplication.getAppDatabase().registrationFormDao().updateEmail(activity.findViewById<TextInputEditText>(R.id.edEmailId).text.toString())
            AppApplication.getAppDatabase().registrationFormDao().updatePhone(activity.findViewById<TextInputEditText>(R.id.edPhoneNumber).text.toString())
            // A LocationTable row built from the request's destination address is inserted on
            // every save, whether or not a location was selected.
            AppApplication.getAppDatabase().locationDao().insert(LocationTable(request.destination_address))
            // This block is posted only after all the writes above have returned, so the edit
            // screen closes once local data is stored.
            activity.runOnUiThread {
                activity.startActivity(Intent(activity, ProfileChangeSuccessActivity::class.java))
                activity.finish()
            }
        }.start()
    }
}
