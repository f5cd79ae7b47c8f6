/*
 * Binding for a location item layout with no bound variables. It maps the root and four views by
 * id into a five-slot array, passes those four to HeaderBaseBinding and keeps the root in
 * rootLayout. The constructor sets a nonzero dirty flag and requests a rebind; executeBindings
 * only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvarix.realtyonegroup.R;
import androidx.databinding.DataBindingComponent;

public class LocationItemBinding extends HeaderBaseBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tvHeaderText, 1);
        viewIds.put(R.id.rvLocation, 2);
        viewIds.put(R.id.tvLocation, 3);
        viewIds.put(R.id.removeItem, 4);
    }

    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1;

    public LocationItemBinding(DataBindingComponent bindingComponent, View root) {
        // map the layout's views first, then hand them to the super constructor
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, viewIds));
    }

    private LocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four views go in as slot 4 (removeItem), slot 2 (rvLocation, cast to
        // RelativeLayout), slot 1 (tvHeaderText) and slot 3 (tvLocation). Each cast throws
        // ClassCastException if that view's type in the layout changes.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (RelativeLayout) bindings[2],
                (TextView) bindings[1], (TextView) bindings[3]);
        // Slot 0 is the root view passed in, so rootLayout and root refer to the same view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // executeBindings only resets the flag, so any nonzero start value has the same effect
            // as 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and this always returns false.
        return false;
    }
}
