/*
 * Abstract ViewDataBinding base that keeps an image view, a linear layout and a text view as
 * public final fields, so subclasses and callers can reach them without lookups.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSavedVendorBinding extends ViewDataBinding {

    public AbstractSavedVendorBinding(Object bindingComponent, View root, int localFieldCount,
                                  ImageView ivSave, LinearLayout llMain, View prosCategoryListView, TextView tvVendorTypeName) {
        super(bindingComponent, root, localFieldCount);
         // Fields are renamed on the way in: llMain is stored as mainLayout and tvVendorTypeName
         // as vendorTypeText.
         this.ivSave = ivSave;
         this.mainLayout = llMain;
         this.vendorTypeText = tvVendorTypeName;
    }
    // Views accessible in all derived classes
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView vendorTypeText;
}
