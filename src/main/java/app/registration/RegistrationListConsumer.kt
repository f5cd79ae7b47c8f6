/*
 * Stores a fetched agent list on the registration activity, refreshes the adapter through
 * RefreshAdapterRunnable on the UI thread and logs the list as JSON.
 */
package app.registration

import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse.AgentList
import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity
import io.reactivex.functions.Consumer

class RegistrationListConsumer(
    val activity: RegistrationActivity
) : Consumer<Any> {


    override fun accept(agentList: Any) {
        // Only ArrayList is checked; any other payload throws ClassCastException before anything
        // is stored.
        this.activity.agentList = agentList as ArrayList<AgentList>
        activity.runOnUiThread {
            RefreshAdapterRunnable(this).run()
        }

        Log.e(
            "Relocator",
            "msg obj : " + AppApplication.getGson().toJson(activity.agentList)
        )
    }
}
