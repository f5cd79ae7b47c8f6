/*
 * Abstract data-binding base for the address update form. The constructor keeps the update button,
 * address input, progress bar and location list as public final fields, and the location field
 * holds the UpdateAddressViewModel that a subclass's setLocation stores and reads back when
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.address.update.UpdateAddressViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LocationFormBaseBinding extends ViewDataBinding {

    public final TextInputEditText addressInput;
    public final RecyclerView rvLocation;
    public final ProgressBar progressBar;
    public final TextView updateButton;

    /**
     * Null until setLocation runs, so binding code must handle a missing model.
     */
    public UpdateAddressViewModel location;

    public LocationFormBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView updateButton, TextInputEditText addressInput, ProgressBar progressBar, RecyclerView locationList, TextInputLayout locationLayout, TextView descriptionText, TextView titleText)
    {
        super(bindingComponent, root, localFieldCount);
        this.updateButton = updateButton;
        this.addressInput = addressInput;
        this.progressBar = progressBar;
        this.rvLocation = locationList;
    }

    public abstract void setLocation(final UpdateAddressViewModel location);
}
