/*
 * Binds one vendor list row rooted at a RelativeLayout, with no variables. mapBindings fills an
 * eighteen-slot array: seventeen slots come from viewIdMap and the root is slot 0. The private
 * constructor casts each slot and passes them to VendorBaseBinding, and the first pass only clears
 * dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvarix.realtyonegroup.R;

public class VendorListItemBinding extends VendorBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        // The constructor depends on these slot numbers; for example slot 7 must be the
        // ivBrokerageIcon ImageView because it is cast and passed first.
        viewIdMap.put(R.id.view_up_result, 1);
        viewIdMap.put(R.id.rlVendorHeader, 2);
        viewIdMap.put(R.id.tvVendorShortName, 3);
        viewIdMap.put(R.id.tvVendorName, 4);
        viewIdMap.put(R.id.rlVendorList, 5);
        viewIdMap.put(R.id.ivPReferred, 6);
        viewIdMap.put(R.id.ivBrokerageIcon, 7);
        viewIdMap.put(R.id.tvBrokeragePreferred, 8);
        viewIdMap.put(R.id.tvPreferred, 9);
        viewIdMap.put(R.id.rlHomeAdvisorList, 10);
        viewIdMap.put(R.id.ivPReferred1, 11);
        viewIdMap.put(R.id.rlDetails, 12);
        viewIdMap.put(R.id.tvVendorPhone, 13);
        viewIdMap.put(R.id.tvVendorLocation, 14);
        viewIdMap.put(R.id.tvVendorWebsite, 15);
        viewIdMap.put(R.id.tvAdd, 16);
        viewIdMap.put(R.id.view_up_result1, 17);
    }

    public VendorListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, viewIdMap));
    }

    private VendorListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow VendorBaseBinding's parameter list. Slot 7 is first, slot 16 (tvAdd) is
        // cast to ImageView, and the two separators, slots 1 and 17, come last. Changing a slot
        // number here without the map breaks a cast or binds a field to the wrong view.
        super(bindingComponent, root, 0, (ImageView) bindings[7], (ImageView) bindings[6],
                (ImageView) bindings[11], (RelativeLayout) bindings[12], (RelativeLayout) bindings[10],
                (RelativeLayout) bindings[2], (RelativeLayout) bindings[5], (ImageView) bindings[16],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[4],
                (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[15], (View) bindings[1],
                (View) bindings[17]);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Flag 1 keeps the initial pass pending until executeBindings runs.
        synchronized (this) {
            dirtyFlags = 1;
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
    public boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
