/*
 * Declares hooks for showing messages and errors and for receiving a selected agent with a first
 * name, last name and email.
 */
package app.registration

import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse

interface RegistrationCallbacks {
    fun showMessage(mTitle: String, mMessage: String)

    fun showError(mTitle: String, mMessage: String)

    fun onAgentSelected(
        firstName: String,
        lastName: String,
        email: String,
        agentList: RegistrationFormResponse.AgentList,
    )
}
