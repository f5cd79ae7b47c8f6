/*
 * Binding for a selected-vendor layout with no bound variables. It maps the root and three views
 * by id into a four-slot array, passes the three to CardBaseBinding and keeps the root in
 * rootLayout. The constructor sets one dirty bit and requests a rebind; executeBindings only
 * clears it, and onFieldChange never reports a change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvarix.realtyonegroup.R;
import androidx.databinding.DataBindingComponent;

public class VendorSelectedBinding extends CardBaseBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tvVendorShortName, 1);
        viewIds.put(R.id.tvSelectedVendor, 2);
        viewIds.put(R.id.ivDelete, 3);
    }

    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1;

    public VendorSelectedBinding(DataBindingComponent bindingComponent, View root) {
        // map the layout's views first, then hand them to the super constructor
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, viewIds));
    }

    private VendorSelectedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in as slot 3 (ivDelete), slot 2 (tvSelectedVendor) and slot 1
        // (tvVendorShortName), the reverse of their slot numbers.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's mapping tag, then registers the binding on the root so
        // DataBindingUtil.getBinding(root) finds this object.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // There is no expression to evaluate, so a pass only marks the binding clean. The lock
        // pairs with the constructor's write.
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
