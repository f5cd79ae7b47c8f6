/*
 * Autocomplete adapter that shows each agent's contact name in tvRow and hides tvState. The same
 * ArrayList is handed to ArrayAdapter and read by the overridden getCount, getItem and getItemId,
 * so one list backs them all.
 */
package app.registration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filterable
import android.widget.TextView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse

class AgentAutocompleteAdapter(private val context: Context, private val layout: Int, private val agents: kotlin.collections.ArrayList<RegistrationFormResponse.AgentList>) :
    ArrayAdapter<RegistrationFormResponse.AgentList>(context, layout, agents), Filterable {

    /**
     * A different list is copied into the held one. Passing the held list itself skips the clear,
     * which would otherwise empty it before addAll copies from it. Either way, views are then
     * refreshed.
     */
    fun setAgents(agents: kotlin.collections.ArrayList<RegistrationFormResponse.AgentList>) {
        if (agents !== this.agents) {
            this.agents.clear()
            this.agents.addAll(agents)
        }
        notifyDataSetChanged()
    }

    override fun getCount() = agents.size
    override fun getItem(p0: Int): RegistrationFormResponse.AgentList {
        return agents[p0]
    }

    /**
     * Ids come from the agent's id, not from its position.
     */
    override fun getItemId(p0: Int): Long {
        return agents[p0].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView when one is given and inflates the constructor's layout only
        // otherwise.
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)

        val tvRow = view.findViewById<TextView>(R.id.tvRow)
        val tvState = view.findViewById<TextView>(R.id.tvState)
        tvRow.text = agents[position].contact_name.toString()
        tvState.visibility = View.GONE
        return view
    }

}
