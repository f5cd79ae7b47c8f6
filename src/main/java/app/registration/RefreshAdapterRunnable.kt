/*
 * Pushes the activity's agent list into its adapter and redraws it; an empty list leaves the
 * adapter showing its previous agents.
 */
package app.registration

class RefreshAdapterRunnable(private val owner: RegistrationListConsumer) : Runnable {
    override fun run() {
        if (owner.activity.agentList.size > 0) {
            val arrayAdapter1 = owner.activity.arrayAdapter
            arrayAdapter1.setAgents(owner.activity.agentList)
            arrayAdapter1.notifyDataSetChanged()
        }
    }
}
