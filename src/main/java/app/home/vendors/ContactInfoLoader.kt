/*
 * Loads the stored user into the fragment's shared userExistence field and pre-fills the full-name
 * field, falling back to the registration form when no user is stored. The user lookup runs on the
 * calling thread, and the view work is posted to the activity. The fallback starts a new thread
 * for its database read and posts back to the UI thread to fill the field.
 */
package app.home.vendors

import app.base.AppUtils
import com.google.android.material.textfield.TextInputEditText
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication

class ContactInfoLoader(private val fragment: ServiceConfirmationFragment) : Runnable {

    override fun run() {
        fragment.userExistence = AppApplication.getIsUserExistDao().getUser()
        // requireActivity throws when the fragment has no activity, whereas the nested
        // activity?.runOnUiThread call below skips instead.
        fragment.requireActivity().runOnUiThread {
            if (fragment.userExistence != null) {
                // These set global AppUtils values from the stored user before the name field is
                // touched.
                AppUtils.realtorSlug = fragment.userExistence!!.realtor_slug
                AppUtils.userId = fragment.userExistence!!.user_id
                // The name is written only when both parts are non-null; otherwise the field keeps
                // its current text.
                if (fragment.userExistence!!.first_name != null) {
                    if (fragment.userExistence!!.last_name != null)
                        fragment.requireView().findViewById<TextInputEditText>(R.id.edFullName)
                            .setText(
                                fragment.userExistence!!.first_name + " " +
                                        fragment.userExistence!!.last_name
                            )
                }
            } else {
                Thread(Runnable {
                    val registrationForm =
                        AppApplication.getAppDatabase().registrationFormDao.registrationForm
                    fragment.activity?.runOnUiThread {
                        if (registrationForm != null) {
                            if (registrationForm.first_name != null) {
                                if (registrationForm.last_name != null)
                                    fragment.requireView()
                                        .findViewById<TextInputEditText>(R.id.edFullName)
                                        .setText(
                                            registrationForm.first_name + " " +
                                                    registrationForm.last_name
                                        )
                            }
                        }
                    }

                }).start()
            }
        }
    }
}
