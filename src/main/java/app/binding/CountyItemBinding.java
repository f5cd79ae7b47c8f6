/*
 * Binds one county row layout that has no data expressions: the public constructor locates the
 * views through VIEW_IDS, the private one hands them to CountyBaseBinding and marks a first bind,
 * and executeBindings then only clears the dirty state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvarix.realtyonegroup.R;

public class CountyItemBinding extends CountyBaseBinding {

    /**
     * Maps each layout view id to its slot in the array mapBindings fills; slot 0 is the root, so
     * the five ids take slots 1 to 5 and the array size is 6.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.llMain, 1);
        VIEW_IDS.put(R.id.tvCountyName, 2);
        VIEW_IDS.put(R.id.tvCountyState, 3);
        VIEW_IDS.put(R.id.llRemove, 4);
        VIEW_IDS.put(R.id.tvRemove, 5);
    }

    public CountyItemBinding(DataBindingComponent bindingComponent, View view) {

        // mapBindings walks the view tree once and returns the views by slot, which the private
        // constructor casts to the types the base class expects.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, VIEW_IDS));
    }

    private CountyItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RelativeLayout) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        // With no bound expressions a rebind has nothing to write; clearing the flags is what
        // makes hasPendingBindings return false afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
