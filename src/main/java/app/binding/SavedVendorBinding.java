package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvarix.realtyonegroup.R;

/**
 * Binding for the saved-vendor layout. It has no variables, so executeBindings() only clears the flags.
 */
public class SavedVendorBinding extends AbstractSavedVendorBinding {

    // View ids of this layout mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set. The constructor leaves only the single full-bind bit, 0x1.
     */
    public long mDirtyFlags = -1L;
    // Root View of this layout
    @NonNull
    public final LinearLayout rootLayout;

    static {
        // Indexes 1 to 4 come from ids, and index 0 is the root.
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.ivSave, 2);
        sViewsWithIds.put(R.id.tvVendorTypeName, 3);
        sViewsWithIds.put(R.id.pros_category_list_view, 4);
    }

    /**
     * Constructor
     */
    public SavedVendorBinding(DataBindingComponent bindingComponent, View rootView) {
         // 5 covers indexes 0 to 4.
         this(bindingComponent, rootView, 5, sViewsWithIds);
    }
    private SavedVendorBinding(DataBindingComponent bindingComponent, View rootView, int lookupMax, SparseIntArray viewsWithIds) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, lookupMax, viewsWithIds), viewsWithIds);
    }
    private SavedVendorBinding(DataBindingComponent bindingComponent, View rootView, Object[] views, SparseIntArray viewsWithIds) {
        // Arguments follow the base parameter order (ivSave, llMain, list view, type name), not
        // the index order.
        super(bindingComponent, rootView, /* pKey */0,
            (ImageView) views[2],
            (LinearLayout) views[1],
            (View) views[4],
            (TextView) views[3]);
        // Assign the fields
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        // Attach the data binding object to the view
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so clearing the flags makes hasPendingBindings() report no pending work.
        synchronized (this) {
            mDirtyFlags = 0;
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
}
