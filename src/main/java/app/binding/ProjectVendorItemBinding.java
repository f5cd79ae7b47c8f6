/*
 * Binds a MoveVendorsList to a vendor layout. setVendor stores the vendor in mVendor, sets bit 0x1
 * and requests a rebind; executeBindings then copies the vendor's name into the vendorName text
 * view. The other views are only located and handed to AbstractVendorDetailBinding, and nothing
 * here writes to them. The constructor sets bit 0x2 so the first pass runs before any vendor is
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.model.home.MoveVendorsList;

public class ProjectVendorItemBinding extends AbstractVendorDetailBinding {

    // View ids of this layout mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;
    // Root View of this layout
    @NonNull
    public final LinearLayout rootLayout;

    static {
        // Slots 2 to 9 are found by id. Slot 0 is the root and slot 1 is the vendor name view,
        // which has no entry here. lookupMax 10 gives an array with slots 0 to 9.
        sViewsWithIds.put(R.id.rvTitle, 2);
        sViewsWithIds.put(R.id.ivCall, 3);
        sViewsWithIds.put(R.id.llEmail, 4);
        sViewsWithIds.put(R.id.ivEmail, 5);
        sViewsWithIds.put(R.id.tvEmail, 6);
        sViewsWithIds.put(R.id.llWebsite, 7);
        sViewsWithIds.put(R.id.ivWebsite, 8);
        sViewsWithIds.put(R.id.tvWebsite, 9);
    }

    /**
     * Constructor
     */
    public ProjectVendorItemBinding(DataBindingComponent bindingComponent, View rootView) {
         this(bindingComponent, rootView, 10, sViewsWithIds);
    }
    private ProjectVendorItemBinding(DataBindingComponent bindingComponent, View rootView, int lookupMax, SparseIntArray viewsWithIds) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, lookupMax, viewsWithIds), viewsWithIds);
    }
    private ProjectVendorItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] views, SparseIntArray viewsWithIds) {
        // Arguments follow the base constructor's parameter order, not slot order. Slot 1 is the
        // vendor name text view, and slots 6 and 9 are the email and website texts.
        super(bindingComponent, rootView, /* pKey */0,
            (ImageView) views[3],
            (ImageView) views[5],
            (ImageView) views[8],
            (RelativeLayout) views[4],
            (RelativeLayout) views[7],
            (RelativeLayout) views[2],
            (TextView) views[6],
            (TextView) views[1],
            (TextView) views[9]);
        // Assign the fields
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        // The vendor name is the only child view this binding writes, so it is the only child
        // whose tag is cleared.
        vendorName.setTag(null);
        // Attach the data binding object to the view
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long localFieldDirtyFlags;
        synchronized (this) {
            localFieldDirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock means a setVendor racing with this pass keeps
            // its bit for the next one.
            mDirtyFlags = 0;
        }
        // Bind model fields to views
        MoveVendorsList moveVendorsList = mVendor;
        
        java.lang.String moveVendorsListVendorName = null;
        // Either bit 0x1 or bit 0x2 triggers the read. For example, a fresh binding whose vendor
        // is set before the first pass has flags 0x3. A null vendor leaves the name null for the
        // text view.
        if ((localFieldDirtyFlags & 0x3L) != 0) {
            if (moveVendorsList != null) {
                // read values
                moveVendorsListVendorName = moveVendorsList.getVendor_name();
            }
        }
        
        if ((localFieldDirtyFlags & 0x3L) != 0) {
            // Write string field values to view using binding method
            TextViewBindingAdapter.setText(this.vendorName, moveVendorsListVendorName);
        }
        
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int setterId, Object field, int fieldId) {
        return false;
    }

    @Override
    public void setVendor(@Nullable MoveVendorsList _vendor) {
        // Assign first, then raise bit 0x1, so the scheduled pass sees this vendor.
        super.mVendor = _vendor;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
}
