/*
 * Binds a list of registration-form agents to RecyclerView rows inflated from a data-binding
 * layout, and reports a tapped row's agent to an AgentSelectListener. setAgents swaps the whole
 * list and redraws every row. Each bound row gets a new AgentClickListener, which looks up the
 * agent by position when the row is tapped, not when it is bound.
 */
package app.registration

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AgentListBaseBinding
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse

class AgentListAdapter(activity: Activity, agents: ArrayList<RegistrationFormResponse.AgentList>,
    val listener: AgentSelectListener
    ) : RecyclerView.Adapter<AgentListAdapter.AgentViewHolder>() {

    /**
     * AgentClickListener reads this list, but only this class can reassign it, through init or
     * setAgents.
     */
    var agents: ArrayList<RegistrationFormResponse.AgentList>
        private set
    interface AgentSelectListener {
        fun onAgentSelected(agent: RegistrationFormResponse.AgentList)
    }

    class AgentViewHolder(val binding: AgentListBaseBinding) :
            RecyclerView.ViewHolder(binding.root)

     init {
        this.agents = agents
    }

    /**
     * Keeps the caller's list reference instead of copying it. It refreshes all rows because no
     * item-level change is known.
     */
    fun setAgents(agents: ArrayList<RegistrationFormResponse.AgentList>) {
        this.agents = agents
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return agents.size
    }

    override fun onBindViewHolder(holder: AgentViewHolder, position: Int) {
        val agent = agents[position]

        // A null or empty name leaves the text view as it was.
        val agentName = agent?.contact_name
        if (!TextUtils.isEmpty(agentName)) {
            holder.binding.agentNameText.text = agentName
        }

        holder.binding.root.setOnClickListener(AgentClickListener(this, holder ))

        if (agent != null) {
            holder.binding.setAgent(agent)
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgentViewHolder {
        val binding:AgentListBaseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.agent_recycle_design, parent, false)

        return AgentViewHolder(binding)
    }
}
