package app.settings.registration

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.settings.SettingsFragment

/**
 * Stores the profile picture URL and ends the progress indicator.
 */
class SaveProfilePicRunnable(val owner: SettingsFragment.ProfileDetailsHandler) : Runnable {
    override fun run() {
        // Stores nothing if the contact logo is null; the dialog is dismissed either way.
        owner.fragment.profileDetails.contact_logo?.let {
            AppApplication.getSharedPref().edit().putString("edit_profile_pic", it).apply()
        }
        owner.fragment.dismissProgressDialog()
    }
}
