/*
 * Base for franchise rows. It holds the franchise being shown, an icon and a name text, and
 * declares setFranchise for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse;

public abstract class FranchiseItemBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView nameText;

    public GetFranchiseListResponse mFranchise;

    public FranchiseItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivVendorType, View pros_category_list_view, TextView tvVendorName) {
        super(bindingComponent, root, localFieldCount);
        // The pros_category_list_view view is accepted but not stored.
        icon = ivVendorType;
        nameText = tvVendorName;
    }

    public abstract void setFranchise(GetFranchiseListResponse franchise);
}
