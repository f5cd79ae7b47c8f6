/*
 * Abstract data-binding base for the account-creation form: its constructor takes the form's input
 * fields, labels, country code spinner, mobile layout and included toolbar binding in a fixed
 * order, and passes the binding component, root view and local field count on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RegistrationFormBinding extends ViewDataBinding {

    public RegistrationFormBinding(Object bindingComponent, View root, int localFieldCount, AutoCompleteTextView agentNameInput, TextView createAccountButton, EditText emailInput, EditText firstNameInput, EditText lastNameInput, EditText passwordInput, EditText phoneNumberInput, LinearLayout mobileLayout, Spinner countryCodeSpinner, ToolbarLayoutBinding toolbar, TextView agentNameLabel, TextView brandNameLabel, TextView emailLabel, EditText brandNameInput, TextView detailsTitle, TextView detailsDescription, TextView firstNameLabel, TextView lastNameLabel, TextView passwordNote, TextView passwordLabel, TextView phoneNumberLabel) {
        super(bindingComponent, root, localFieldCount);
    }
}
