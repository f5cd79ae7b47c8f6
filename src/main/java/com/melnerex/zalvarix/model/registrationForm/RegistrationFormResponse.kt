/*
 * Wraps a list of agents, each entry giving an id, a name and a contact name, all non-null.
 */
package com.melnerex.zalvarix.model.registrationForm

import java.io.Serializable

data class RegistrationFormResponse (val agentList:ArrayList<AgentList>){
    data class AgentList(val id:String,
                         val name:String,
                         val contact_name:String):
        Serializable
}
