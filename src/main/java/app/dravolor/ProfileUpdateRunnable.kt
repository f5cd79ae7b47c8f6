/*
 * Runs on the UI thread after a successful profile update. It passes each field of the response
 * stored on the edit-profile activity to logKeyValue under its own key, dismisses the progress
 * dialog, and shows a success dialog. The confirm button returns RESULT_OK and closes the
 * activity, while the second button's listener has an empty body.
 */
package app.dravolor

import android.app.Activity
import android.view.View
import app.dialog.logKeyValue
import app.dialog.showIconDialogWithCancel
import com.zalvarix.realtyonegroup.R

class ProfileUpdateRunnable(val responseConsumer: EditProfileClickListener.ProfileResponseConsumer<*>) :
    Runnable {

    /**
     * Empty listener for the "No" button, declared as the companion so that one instance is
     * shared.
     */
    companion object EmptyClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {

        }

    }

    override fun run() {
        // Only contact_logo is checked for null. Every other field uses !!, so a missing value
        // throws NullPointerException and stops the run before the dialog is dismissed or the
        // success dialog appears.
        if (responseConsumer.listener.activity.profileDetailsResponse.contact_logo != null) {
            logKeyValue(
                "edit_profile_pic",
                responseConsumer.listener.activity.profileDetailsResponse.contact_logo!!
            )
        }
        logKeyValue(
            "edit_brokerage_pic",
            responseConsumer.listener.activity.profileDetailsResponse.logo!!
        )
        logKeyValue(
            "edit_name",
            responseConsumer.listener.activity.profileDetailsResponse.contact_name!!
        )
        logKeyValue(
            "edit_email",
            responseConsumer.listener.activity.profileDetailsResponse.user!!.email!!
        )
        logKeyValue(
            "edit_phone",
            responseConsumer.listener.activity.profileDetailsResponse.user!!.phone!!
        )
        logKeyValue(
            "edit_address",
            responseConsumer.listener.activity.profileDetailsResponse.address!!
        )
        logKeyValue("realtorId", responseConsumer.listener.activity.profileDetailsResponse.id)
        logKeyValue(
            "clienttype",
            responseConsumer.listener.activity.profileDetailsResponse.user!!.client_type!!
        )
        // The token from the response is passed under accessToken, the same key name that
        // ProfileRepository reads from sharedPref.
        logKeyValue("accessToken", responseConsumer.listener.activity.profileDetailsResponse.user!!.token!!)

        // The progress dialog is dismissed only after every value above has been passed on.
        responseConsumer.listener.activity.dismissProgressDialog()
        var title = responseConsumer.listener.activity.resources.getString(R.string.txt_got_it)
        showIconDialogWithCancel(
                responseConsumer.listener.activity,
                "green",
                "Profile Updated",
                "Your Profile is Updated Successfully.",
                title,
                View.OnClickListener {
                    // RESULT_OK tells the calling screen that the profile changed before this
                    // activity closes.
                    responseConsumer.listener.activity.setResult(Activity.RESULT_OK)
                    responseConsumer.listener.activity.finish()
                },
                "No",
                EmptyClickListener)
    }
}
