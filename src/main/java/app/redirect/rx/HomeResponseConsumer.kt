/*
 * RxJava consumer that casts each item to a registration-form response and saves its name and id
 * into AppUtils through UserInfoSaver on the activity's UI thread.
 */
package app.redirect.rx

import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity
import io.reactivex.functions.Consumer

class HomeResponseConsumer<T>(
    private val activity: HomeActivity
) : Consumer<T> {

    override fun accept(o: T) {
        val response = o as InsertRegistrationFormResponse
        activity.runOnUiThread(UserInfoSaver(response))
    }
}
