package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvarix.realtyonegroup.R;

/**
 * Binding for the popular-service layout. It has no variables, so its bind pass only clears the
 * flags.
 */
public class PopularServicesBinding extends ImageTextBaseBinding {

    // View ids of this layout mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set. The constructor then leaves only the single full-bind bit, 0x1.
     */
    public long mDirtyFlags = -1L;
    // Root View of this layout
    @NonNull
    public final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.ivPopularService, 1);
        sViewsWithIds.put(R.id.tvPopularServices, 2);
    }

    /**
     * Constructor
     */
    public PopularServicesBinding(DataBindingComponent bindingComponent, View rootView) {
         // 3 covers the root at index 0 and the two mapped views at indexes 1 and 2.
         this(bindingComponent, rootView, 3, sViewsWithIds);
    }
    private PopularServicesBinding(DataBindingComponent bindingComponent, View rootView, int lookupMax, SparseIntArray viewsWithIds) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, lookupMax, viewsWithIds), viewsWithIds);
    }
    private PopularServicesBinding(DataBindingComponent bindingComponent, View rootView, Object[] views, SparseIntArray viewsWithIds) {
        // Index 1 is passed as the image and index 2 as the text, which matches the order in
        // sViewsWithIds.
        super(bindingComponent, rootView, /* pKey */0,
            (ImageView) views[1],
            (TextView) views[2]);
        // Assign the fields
        rootLayout = (RelativeLayout) views[0];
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
        // Nothing is written to the views here; clearing the flags only makes hasPendingBindings() report no
        // pending work.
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
