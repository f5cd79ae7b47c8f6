/*
 * Binding for the contact row layout with no bound variables. It maps the root and five views by
 * id into a six-slot array and hands them to ContactRowBaseBinding. It marks itself dirty once so
 * the scheduled pass runs. executeBindings only clears that flag, so hasPendingBindings stays
 * false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvarix.realtyonegroup.R;
import androidx.databinding.DataBindingComponent;

public class ContactVendorBinding extends ContactRowBaseBinding  {

    /**
     * Id-to-slot table for mapBindings. Slot 0 is the root, which needs no entry, so the array has
     * six slots.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.llMain, 1);
        viewIds.put(R.id.tvVendorShortName, 2);
        viewIds.put(R.id.tvVendorName, 3);
        viewIds.put(R.id.tvContactAgain, 4);
        viewIds.put(R.id.view_bottom, 5);
    }

    public long dirtyFlags = -1;

    public ContactVendorBinding(DataBindingComponent bindingComponent, View root) {
        // map the layout's views first, then hand them to the super constructor
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, viewIds));
    }

    private ContactVendorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in by parameter name, not slot order. Slot 1 (llMain) goes first, and slot 0,
        // the root, goes second and becomes rootLayout.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (RelativeLayout) bindings[0],
                (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (View) bindings[5]);
        // rootLayout is assigned by the super constructor, so the tag can only be cleared after
        // that call.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Any nonzero value makes hasPendingBindings true, so the scheduled pass is not skipped.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the flag writes in the constructor and executeBindings.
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
        // The local field count passed to super is 0, so nothing is observed and this always
        // reports no change.
        return false;
    }
}
