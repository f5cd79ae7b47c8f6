/*
 * Base for card rows that keep one image and two texts under more than one name each.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView ivDelete;
    public final TextView tvVendorShortName;

    public CardBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivCheckForSaving, TextView tvCheckForSaving, TextView tvCheckForSavingDesc) {
        super(bindingComponent, root, localFieldCount);
        icon = ivCheckForSaving;
        titleText = tvCheckForSaving;
        subtitleText = tvCheckForSavingDesc;
        // ivDelete is the same ImageView as icon, and tvVendorShortName the same TextView as
        // subtitleText, so a change through either name reaches one view.
        ivDelete = ivCheckForSaving;
        tvVendorShortName = tvCheckForSavingDesc;
    }
}
