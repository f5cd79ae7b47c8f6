/*
 * Receives the result of a profile update, casts it to String and posts a `SaveProfileRunnable`
 * built from itself to the UI thread. That runnable reads the activity, request and name pair held
 * here.
 */
package com.melnerex.zalvarix.presentation.user_edit_profile

import app.profile.edit.SaveProfileRunnable
import com.melnerex.zalvarix.model.user_profile.GetUserProfileRequest
import io.reactivex.functions.Consumer

class ProfileUpdateConsumer<T>(
    val activity: UserEditProfileActivity,
    val getUserProfileRequest: GetUserProfileRequest,
    val pair: Pair<String, String>
) : Consumer<T> {
    override fun accept(profileResponse: T) {
        // A result that is not a String throws ClassCastException here, before anything is posted.
        val msg = profileResponse as String

        activity.runOnUiThread(SaveProfileRunnable(this))
    }
}
