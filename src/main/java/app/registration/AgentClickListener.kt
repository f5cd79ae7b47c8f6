/*
 * On a row tap, reads the agent at the holder's current adapter position and reports it to the
 * adapter's listener.
 */
package app.registration

import android.view.View

internal class AgentClickListener(private val adapter: AgentListAdapter, private val holder: AgentListAdapter.AgentViewHolder) :
        View.OnClickListener {

    override fun onClick(view: View) {
        val agent = adapter.agents[holder.adapterPosition]
        adapter.listener.onAgentSelected(agent)
    }
}
