/*
 * Saves the profile fields after the OTP step and moves to ProfileChangeSuccessActivity. A
 * background thread writes the place's address, location name and email to shared preferences only
 * when the place has a non-empty name. That thread then always updates name, email and phone in
 * the local database. The calling thread starts the next activity and dismisses the progress
 * dialog right away, without waiting for those writes.
 */
package app.otp

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.user_edit_profile.ProfileChangeSuccessActivity

class OtpSaveAndNavigateRunnable(private val parent: OtpStringConsumer<*>) : Runnable {
    override fun run() {
        Thread(object : Runnable {

            override fun run() {
                // A null place, or a null or empty name, skips every preference write but not the
                // database updates below.
                if (parent.activity.place != null && parent.activity.place!!.name != null && !TextUtils.isEmpty(
                        parent.activity.place?.name
                    )
                ) {
                    // A place with a name but no address stores an empty address.
                    val mAddress: String = parent.activity.place?.address ?: ""
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // which is why the log below already reads the new location.
                    val editorAddress = AppApplication.sharedPref.edit()
                    editorAddress.putString(
                        "destination_full_address_name",
                        mAddress
                    )
                    editorAddress.apply()

                    var mLocationName: String = parent.activity.place?.name!!

                    val editor = AppApplication.sharedPref.edit()
                    editor.putString(
                        "destination_full_address_location",
                        mLocationName
                    )
                    editor.apply()
                    Log.e(
                        "ZalvaRix",
                        "PREF_DESTINATION_FULL_ADDRESS_LOCATION::EnterOTPActivity::" + AppApplication.sharedPref.getString(
                            "destination_full_address_location",
                            ""
                        )!!
                    )

                    val email: String = parent.activity.email
                    val editorEmailId = AppApplication.sharedPref.edit()
                    editorEmailId.putString("emailid", email)
                    editorEmailId.apply()
                }
                // Runs whether or not the preference block ran.
                AppApplication.appDatabase.localStore()
                    .updateName(
                        parent.activity.name, ""
                    )

                AppApplication.appDatabase.localStore()
                    .updateEmail(
                        parent.activity.email
                    )
                AppApplication.appDatabase.localStore()
                    .updatePhone(
                        parent.activity.phone
                    )
            }
        }).start()
        // Runs on the calling thread right after start(), so the next screen may open before the
        // writes finish.
        val intent = Intent(parent.activity, ProfileChangeSuccessActivity::class.java)
        parent.activity.startActivity(intent)
        parent.activity.dismissProgressDialog()
    }
}
