/*
 * Base for vendor type rows. It holds the vendor type being shown, an icon and a name text, and
 * declares setVendorType for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe;

public abstract class VendorTypeBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView nameText;

    public GetVendorTyppe mVendorType;

    public VendorTypeBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivVendorType, View pros_category_list_view, TextView tvVendorName) {
        super(bindingComponent, root, localFieldCount);
        // The pros_category_list_view view is accepted but not kept.
        icon = ivVendorType;
        nameText = tvVendorName;
    }

    public abstract void setVendorType(GetVendorTyppe vendorType);
}
