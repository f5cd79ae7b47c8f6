/*
 * Handles a successful plain existence lookup. It logs the response as JSON and stores it on the
 * activity before posting SaveEmailAndNavigateTask, which reads that stored response.
 */
package app.auth.user

import android.util.Log
import com.google.gson.Gson
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity
import io.reactivex.functions.Consumer

class UserExistenceListener(val activity: LoginorSignUpActivity) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        val response = obj as CheckUserExistanceResponse
        Log.e("HomeShift", "isUserExistResponse::" + Gson().toJson(response))
        activity.checkUserExistanceResponse = response
        activity.runOnUiThread(SaveEmailAndNavigateTask(this))
    }
}
