/*
 * Takes a value from an Rx stream, casts it to a registration response and runs SaveUserTask with
 * it on the activity's UI thread, so the AppUtils fields are written there.
 */
package app.broadcast.detail

import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.presentation.broadcast.broadcast_activity.BroadcastDetailPostActivity
import io.reactivex.functions.Consumer

class UiResponseConsumer(private val activity: BroadcastDetailPostActivity) : Consumer<Any> {
    override fun accept(resp: Any?) {
        // A null value passes through to SaveUserTask, which ignores it; a value of another type
        // throws ClassCastException here.
        val res = resp as InsertRegistrationFormResponse?
        activity.runOnUiThread(SaveUserTask(res))
    }
}
