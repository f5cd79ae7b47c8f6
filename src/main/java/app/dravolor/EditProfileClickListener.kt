/*
 * Handles the profile save button. It shows a progress dialog, reads the chosen photo and the
 * address, name, email and phone fields from the activity, and subscribes to the presenter's
 * updateProfile. On success, ProfileResponseConsumer stores the response on the activity and posts
 * ProfileUpdateRunnable to the UI thread, which finishes the flow. On error, the dialog is
 * dismissed and a toast shows the message from handleError.
 */
package app.dravolor

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import com.melnerex.zalvarix.presentation.realtor_profile.EditProfileActivity
import io.reactivex.functions.Consumer

class EditProfileClickListener constructor(
    val activity: EditProfileActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        try {
            activity.showProgressDialog()
            // The phone value is read through TextView, which EditText extends, so either view
            // type works for that id.
            activity.presenter.updateProfile(
                    activity.photoFile,
                    activity.findViewById<EditText>(R.id.edYourAddress).text.toString(),
                    activity.findViewById<EditText>(R.id.edEnterName).text.toString(),
                    activity.findViewById<EditText>(R.id.edEnterEmail).text.toString(),
                    activity.findViewById<TextView>(R.id.edEnterPhoneNumber).text.toString()).subscribe(
                    ProfileResponseConsumer<Any>(this),
                    Consumer<Throwable> { error ->
                        activity.dismissProgressDialog()
                        try {
                            // A null or empty message shows no toast, and any exception raised
                            // while handling the error is logged so it does not escape the error
                            // callback.
                            val errMsg = activity.handleError(error, activity, activity)
                            if (errMsg != null && !TextUtils.isEmpty(errMsg)) {
                                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show()
                            }
                        } catch (ex: Exception) {
                            Log.e("ZalvaRix", ex.message.toString())
                        }
                    }
            )
        } catch (ex: Exception) {
            // An exception thrown while reading the fields or subscribing is only printed.
            ex.printStackTrace()
        }
    }

    class ProfileResponseConsumer<T> constructor(val listener: EditProfileClickListener) : Consumer<Any> {
        override fun accept(obj: Any?) {
            // The cast requires the emitted item to be a ProfileDetailsResponse, and any other
            // type throws ClassCastException here.
            listener.activity.profileDetailsResponse = obj as ProfileDetailsResponse
            // The response is stored before posting because ProfileUpdateRunnable reads it back
            // through listener.activity rather than receiving it as a parameter.
            listener.activity.runOnUiThread(ProfileUpdateRunnable(this))
        }
    }
}
