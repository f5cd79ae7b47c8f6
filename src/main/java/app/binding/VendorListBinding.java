/*
 * Binds a vendor list section layout with no data expressions: the public constructor collects
 * seven views through VIEW_IDS, the private one passes the header views, RecyclerView and a plain
 * View to the superclass and requests a first bind, and executeBindings then only clears the dirty
 * state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.realtyonegroup.R;

public class VendorListBinding extends ListItemBaseBinding {

    /**
     * Slot 0 is the root RelativeLayout; the six ids fill slots 1 to 6 of the 7-element array.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    static
    {
        VIEW_IDS.put(R.id.rlHeader, 1);
        VIEW_IDS.put(R.id.ivHeaderImage, 2);
        VIEW_IDS.put(R.id.tvHeaderName, 3);
        VIEW_IDS.put(R.id.ivArrow, 4);
        VIEW_IDS.put(R.id.view_header, 5);
        VIEW_IDS.put(R.id.rvContactedVendorsList, 6);
    }
    public VendorListBinding(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, VIEW_IDS));
    }

    private VendorListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[4], (ImageView) bindings[2], (RelativeLayout) bindings[1], (RecyclerView) bindings[6], (TextView) bindings[3], (View) bindings[5]);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this)
        {
            // Until the scheduled first pass clears this bit, hasPendingBindings returns true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void executeBindings()
    {
        synchronized(this)
        {
            mDirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // With zero local fields nothing is observed, so there is no change to report.
        return false;
    }
}
