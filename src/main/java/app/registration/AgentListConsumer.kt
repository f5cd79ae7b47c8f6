/*
 * Stores a fetched agent list on the registration activity, refreshes its adapter on the UI thread
 * and logs the list as JSON.
 */
package app.registration

import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse.AgentList
import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity
import io.reactivex.functions.Consumer

class AgentListConsumer(val activity: RegistrationActivity) :
    Consumer<Any> {
    override fun accept(agentList: Any) {
        // Unchecked cast: a payload that is not an ArrayList throws ClassCastException before the
        // activity field changes.
        this.activity.agentList = agentList as ArrayList<AgentList>

        // runOnUiThread runs at once on the main thread and posts otherwise, so the log below may
        // run before the refresh.
        activity.runOnUiThread {
            AgentAdapterRefreshRunnable(this).run()
        }

        Log.e(
            "Relocator",
            "msg obj : " + AppApplication.getGson().toJson(activity.agentList)
        )
    }
}
