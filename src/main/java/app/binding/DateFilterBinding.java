/*
 * Binding for a date filter layout with no bound variables. It maps the root and three views by id
 * into a four-slot array and passes the RecyclerView and two TextViews to FilterBaseBinding. It
 * keeps the root itself in rootLayout. The constructor sets one dirty bit and requests a rebind;
 * executeBindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.realtyonegroup.R;
import androidx.databinding.DataBindingComponent;

public class DateFilterBinding extends FilterBaseBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tvDate, 1);
        viewIds.put(R.id.tvFilter, 2);
        viewIds.put(R.id.rlMainCategoryListA, 3);
    }

    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1;

    public DateFilterBinding(DataBindingComponent bindingComponent, View root) {
        // map the layout's views first, then hand them to the super constructor
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, viewIds));
    }

    private DateFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FilterBaseBinding's parameter order: slot 3 (rlMainCategoryListA)
        // first, then slot 1 (tvDate) and slot 2 (tvFilter).
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (TextView) bindings[1],
                (TextView) bindings[2]);
        // Slot 0 holds the root view that mapBindings was given. The cast fails if the layout's
        // root stops being a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A nonzero flag is needed so hasPendingBindings lets the scheduled pass run.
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
        // There is no expression to evaluate, so a pass only marks the binding clean.
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this always reports no change.
        return false;
    }
}
