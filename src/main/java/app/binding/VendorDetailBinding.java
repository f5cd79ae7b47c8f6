/*
 * Binding for the vendor detail layout with no bound variables. The constructor maps the root and
 * 25 views by id into a 26-slot array, passes the 25 to VendorDetailBaseBinding in that class's
 * parameter order and keeps the root in vendorHeader. It then clears the root's tag, registers
 * itself on the root, sets one dirty bit and requests a rebind. executeBindings only clears that
 * bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvarix.realtyonegroup.R;
import androidx.databinding.DataBindingComponent;

public class VendorDetailBinding extends VendorDetailBaseBinding  {

    /**
     * Slots 1 to 25 come from this table, and the super call reads each slot by these numbers.
     * Renumbering an entry means changing the matching index in that call too.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.rlVendorHeader, 1);
        viewIds.put(R.id.tvVendorShortName, 2);
        viewIds.put(R.id.tvVendorName, 3);
        viewIds.put(R.id.ivPReferred, 4);
        viewIds.put(R.id.tvBrokeragePreferred, 5);
        viewIds.put(R.id.tvPreferred, 6);
        viewIds.put(R.id.rlPhone, 7);
        viewIds.put(R.id.ivPhone, 8);
        viewIds.put(R.id.tvVendorPhone, 9);
        viewIds.put(R.id.rlLocation, 10);
        viewIds.put(R.id.ivLocation, 11);
        viewIds.put(R.id.tvVendorLocation, 12);
        viewIds.put(R.id.rlWebsite, 13);
        viewIds.put(R.id.ivWebsite, 14);
        viewIds.put(R.id.tvVendorWebsite, 15);
        viewIds.put(R.id.llHere, 16);
        viewIds.put(R.id.rlCall, 17);
        viewIds.put(R.id.ivCall, 18);
        viewIds.put(R.id.tvCall, 19);
        viewIds.put(R.id.rlEmail, 20);
        viewIds.put(R.id.ivEmail, 21);
        viewIds.put(R.id.tvEmail, 22);
        viewIds.put(R.id.rlChat, 23);
        viewIds.put(R.id.ivChat, 24);
        viewIds.put(R.id.tvChat, 25);
    }

    public final RelativeLayout vendorHeader;
    public long dirtyFlags = -1;

    /**
     * The count 26 is one root slot plus the highest slot number, 25. It must be at least one more
     * than any slot in viewIds.
     */
    public VendorDetailBinding(DataBindingComponent bindingComponent, View root) {
        // map the layout's views first, then hand them to the super constructor
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, viewIds));
    }

    private VendorDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Name order and slot order differ. For example, the first argument, ivCall, is slot 18,
        // and the first RelativeLayout, rlCall, is slot 17. rlVendorHeader, slot 1, is the sixth
        // RelativeLayout. Each cast throws ClassCastException if that view's type in the layout
        // changes.
        super(bindingComponent, root, 0, (ImageView) bindings[18], (ImageView) bindings[24],
                (ImageView) bindings[21], (ImageView) bindings[11], (ImageView) bindings[4],
                (ImageView) bindings[8], (ImageView) bindings[14], (LinearLayout) bindings[16],
                (RelativeLayout) bindings[17], (RelativeLayout) bindings[23], (RelativeLayout) bindings[20],
                (RelativeLayout) bindings[10], (RelativeLayout) bindings[7], (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[13], (TextView) bindings[5], (TextView) bindings[19],
                (TextView) bindings[25], (TextView) bindings[22], (TextView) bindings[6],
                (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[9],
                (TextView) bindings[2], (TextView) bindings[15]);
        // Slot 0 is the root view passed in. This subclass keeps it, while the base class never
        // receives it.
        this.vendorHeader = (RelativeLayout) bindings[0];
        this.vendorHeader.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // It only has to make hasPendingBindings true so the scheduled pass runs.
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
