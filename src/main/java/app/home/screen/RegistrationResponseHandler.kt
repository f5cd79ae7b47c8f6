/*
 * RxJava consumer that stores a registration-form response on the fragment and then saves its name
 * and id into AppUtils on the UI thread.
 */
package app.home.screen

import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import io.reactivex.functions.Consumer

internal class RegistrationResponseHandler<T>(
    private val fragment: NewHomeFragment
) : Consumer<T> {

    override fun accept(t: T) {
        val response = t as InsertRegistrationFormResponse
        // The response is kept on the fragment even when the fragment has no activity to post to.
        fragment.registrationUser = response
        fragment.activity?.runOnUiThread(SaveUserRunnable(response))
    }
}
