/*
 * Stores a fetched agent list on the manual-entry fragment, hands it to UpdateAgentListRunnable on
 * the UI thread and logs it as JSON.
 */
package app.registration

import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse.AgentList
import io.reactivex.functions.Consumer

class AgentListUpdateConsumer(val fragment: AgentManuallyFragment) : Consumer<Any> {
    override fun accept(agentList: Any) {
        fragment.agentList = agentList as ArrayList<AgentList>
        // If the fragment is detached, activity is null and the refresh is skipped, though the
        // list is still stored and logged.
        fragment.activity?.runOnUiThread {
            UpdateAgentListRunnable(this).run()
        }

        Log.e(
            "Relocator",
            "msg obj : " + AppApplication.getGson().toJson(fragment.agentList)
        )
    }
}
