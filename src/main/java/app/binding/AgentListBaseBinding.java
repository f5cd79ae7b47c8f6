/*
 * Abstract data-binding base for one agent row: a subclass passes the resolved views to the
 * constructor, which keeps the agent name TextView as a public final field, and implements
 * setAgent to bind an agent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse;

public abstract class AgentListBaseBinding extends ViewDataBinding {

    public final TextView agentNameText;

    public AgentListBaseBinding(Object bindingComponent, View root, int localFieldCount, View separatorView, TextView agentNameText) {
        super(bindingComponent, root, localFieldCount);
        this.agentNameText = agentNameText;
    }

    public abstract void setAgent(final RegistrationFormResponse.AgentList agent);
}
