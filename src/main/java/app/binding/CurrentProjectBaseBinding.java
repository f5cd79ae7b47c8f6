/*
 * Abstract data-binding base for a current project card: the constructor forwards the component,
 * root and field count to ViewDataBinding and keeps the title, address, price and status TextViews
 * as public final fields, while a subclass's setProject receives the CurrentProject to show.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnerex.zalvarix.model.home.CurrentProject;

/**
 * Base for a current project card; mProject is read by subclasses when they bind.
 */
public abstract class CurrentProjectBaseBinding extends ViewDataBinding {

    public final TextView addressText;
    public final TextView priceText;
    public final TextView statusText;
    public final TextView titleText;

    public CurrentProject mProject;

    public CurrentProjectBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView addressText, TextView priceText, TextView statusText)
    {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.addressText = addressText;
        this.priceText = priceText;
        this.statusText = statusText;
    }

    public abstract void setProject(final CurrentProject project);
}
