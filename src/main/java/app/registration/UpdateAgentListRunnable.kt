/*
 * Gives the fragment's agent list to its adapter, and when the list is empty also hides the
 * rvAgentList RecyclerView. The non-empty branch leaves the view's visibility unchanged.
 */
package app.registration

import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import android.view.View

class UpdateAgentListRunnable(private val owner: AgentListUpdateConsumer) : Runnable {
    override fun run() {
        if (owner.fragment.agentList.size > 0) {
            owner.fragment.arrayAdapter.setAgents(owner.fragment.agentList)
        }else{
            // No agents: hide the list
            owner.fragment.arrayAdapter.setAgents(owner.fragment.agentList)
            // requireView throws IllegalStateException if the fragment's view has not been created
            // yet or has been destroyed.
            val agentRecyclerView = owner.fragment.requireView().findViewById(R.id.rvAgentList) as RecyclerView
            agentRecyclerView.visibility = View.GONE
        }
    }
}
