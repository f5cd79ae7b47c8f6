/*
 * Copies locally stored contact data into the confirmation form. The database read runs on the
 * calling thread. The view writes are posted to the UI thread, and they are dropped if the
 * fragment has since lost its activity or its view.
 */
package app.home.vendors

import android.text.TextUtils
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication

class ContactFallbackLoader(private val fragment: ServiceConfirmationFragment) : Runnable {

    override fun run() {
        val registrationForm =
            AppApplication.getAppDatabase().registrationFormDao.registrationForm
        if (registrationForm != null) {
            fragment.activity?.runOnUiThread {
                // The fragment can detach between the database read and this block running, and
                // requireView would then throw.
                if (!fragment.isAdded || fragment.view == null) return@runOnUiThread
                if (registrationForm.first_name != null && registrationForm.last_name != null) {
                    fragment.requireView().findViewById<TextInputEditText>(R.id.edFullName)
                        .setText(registrationForm.first_name + " " + registrationForm.last_name)
                }
                // An empty or missing saved address leaves the current text of the location field
                // untouched.
                if (!TextUtils.isEmpty(
                        AppApplication.getSharedPref().getString(
                            "destination_full_address_location",
                            ""
                        )
                    )
                ) {
                    fragment.requireView().findViewById<EditText>(R.id.edLocation).setText(
                        AppApplication.getSharedPref().getString(
                            "destination_full_address_location", ""
                        )
                    )
                }
            }
        }
    }
}
