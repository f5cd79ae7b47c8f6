/*
 * Concrete binding for a layout whose root is a LinearLayout. The constructors locate the views
 * with mapBindings, hand two of them to AgentListBaseBinding, tag the root with this binding and
 * schedule a first pass. executeBindings writes nothing to the views; it only clears mDirtyFlags.
 * As a result, hasPendingBindings returns true from construction until that first pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse;

public class AgentListItemBinding extends AgentListBaseBinding {

    // View ids of this layout mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;
    // Root View of this layout
    @NonNull
    public final LinearLayout rootLayout;

    static {
        // mapBindings puts the view with this id into slot 1 of the views array and the next one
        // into slot 2. Slot 0 is the root, which is why lookupMax is 3.
        sViewsWithIds.put(R.id.tvVendorTypeName, 1);
        sViewsWithIds.put(R.id.pros_category_list_view, 2);
    }

    /**
     * Constructor
     */
    public AgentListItemBinding(DataBindingComponent bindingComponent, View rootView) {
         this(bindingComponent, rootView, 3, sViewsWithIds);
    }
    private AgentListItemBinding(DataBindingComponent bindingComponent, View rootView, int lookupMax, SparseIntArray viewsWithIds) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, lookupMax, viewsWithIds), viewsWithIds);
    }
    private AgentListItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] views, SparseIntArray viewsWithIds) {
        // The base constructor receives slot 2 as a plain View and slot 1 as a TextView, in that
        // order.
        super(bindingComponent, rootView, /* pKey */0,
            (View) views[2],
            (TextView) views[1]);
        // Assign the fields
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        // Attach the data binding object to the view
        rootView.setTag(R.id.dataBinding, this);
        // Bit 0x2 marks the initial pass. While it is set, hasPendingBindings reports true until
        // executeBindings clears it.
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    @Override
    public void setAgent(@Nullable RegistrationFormResponse.AgentList _agent) {
    }
}
