/*
 * Copies the owner's activity agent list into that activity's adapter, unless the list is empty.
 */
package app.registration

internal class AgentAdapterRefreshRunnable(private val owner: AgentListConsumer) : Runnable {

    override fun run() {
        if (owner.activity.agentList.size > 0) {
            owner.activity.arrayAdapter.setAgents(owner.activity.agentList)
        }
    }
}
