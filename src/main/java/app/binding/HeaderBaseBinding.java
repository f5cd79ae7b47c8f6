/*
 * Base for header rows that keep two texts under neutral names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBaseBinding extends ViewDataBinding {

    public final TextView primaryText;
    public final TextView secondaryText;

    public HeaderBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivForward, RelativeLayout rlPrimaryHeader, TextView tvCheckForSaving, TextView tvAddSavings) {
        super(bindingComponent, root, localFieldCount);
        // ivForward and rlPrimaryHeader are accepted but not stored, so only primaryText and
        // secondaryText are reachable.
        primaryText = tvCheckForSaving;
        secondaryText = tvAddSavings;
    }
}
