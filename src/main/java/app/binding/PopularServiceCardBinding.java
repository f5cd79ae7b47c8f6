/*
 * Binding for a card layout with no variables. The constructors map five view slots, give the
 * card, image, root layout and two text views to AbstractPopularServiceBinding, tag the root with
 * this binding and request a first pass. executeBindings writes nothing, so the views keep
 * whatever the layout or callers set; it only clears mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvarix.realtyonegroup.R;

public class PopularServiceCardBinding extends AbstractPopularServiceBinding {

    // View ids of this layout mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Every non-root slot, 1 through 4, comes from this id map. tvDocuments is slot 3 and
        // tvCategory is slot 4, which is why the constructor passes views[4] before views[3].
        sViewsWithIds.put(R.id.cvImage, 1);
        sViewsWithIds.put(R.id.ivPopularService, 2);
        sViewsWithIds.put(R.id.tvDocuments, 3);
        sViewsWithIds.put(R.id.tvCategory, 4);
    }

    /**
     * Constructor
     */
    public PopularServiceCardBinding(DataBindingComponent bindingComponent, View rootView) {
         this(bindingComponent, rootView, 5, sViewsWithIds);
    }
    private PopularServiceCardBinding(DataBindingComponent bindingComponent, View rootView, int lookupMax, SparseIntArray viewsWithIds) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, lookupMax, viewsWithIds), viewsWithIds);
    }
    private PopularServiceCardBinding(DataBindingComponent bindingComponent, View rootView, Object[] views, SparseIntArray viewsWithIds) {
        super(bindingComponent, rootView, /* pKey */0,
            (CardView) views[1],
            (ImageView) views[2],
            (RelativeLayout) views[0],
            (TextView) views[4],
            (TextView) views[3]);
        // Assign the fields
        container.setTag(null);
        // Attach the data binding object to the view
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 0x1 is used because there is no variable. It marks the initial pass until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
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
