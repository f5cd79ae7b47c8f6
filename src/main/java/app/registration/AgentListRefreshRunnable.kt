/*
 * Passes the owning consumer's fragment agent list to that fragment's adapter, unless the list is
 * empty.
 */
package app.registration

internal class AgentListRefreshRunnable(private val owner: AgentsLoadedConsumer) : Runnable {

    override fun run() {
        if (owner.owner.agentList.size > 0) {
            owner.owner.arrayAdapter.setAgents(owner.owner.agentList)
        }
    }
}
