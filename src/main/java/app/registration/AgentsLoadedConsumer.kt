/*
 * Stores a loaded agent list on the fragment, refreshes the fragment's adapter on the UI thread,
 * then logs the list as JSON.
 */
package app.registration

import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse
import io.reactivex.functions.Consumer

internal class AgentsLoadedConsumer(val owner: AgentManuallyFragment) : Consumer<ArrayList<RegistrationFormResponse.AgentList>> {

    override fun accept(list: ArrayList<RegistrationFormResponse.AgentList>) {
        owner.agentList = list
        // If the fragment is detached, activity is null and the refresh is skipped, but the list
        // is still stored.
        owner.activity?.runOnUiThread(AgentListRefreshRunnable(this))

       val msg = "msg obj : "+AppApplication.gson.toJson(owner.agentList)

        Log.e("ZalvaRix",msg)
    }
}
