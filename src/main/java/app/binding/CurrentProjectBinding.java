/*
 * Binds a CurrentProject to a LinearLayout. setProject stores the project in the base's mProject,
 * sets bit 0x1 and requests a rebind. executeBindings then reads the project's category and
 * address and writes them to titleText and priceText. The constructor fills five view slots with
 * mapBindings, passes four text views to CurrentProjectBaseBinding, and clears the tags of the
 * root and the two bound text views.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.model.home.CurrentProject;

public class CurrentProjectBinding extends CurrentProjectBaseBinding {

    // View ids of this layout mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;
    // Root View of this layout
    @NonNull
    public final LinearLayout rootLayout;

    static {
        // The id map covers only slots 3 and 4. lookupMax 5 makes room for the root at slot 0 and
        // the views at slots 1 and 2 as well.
        sViewsWithIds.put(R.id.tvProjectStatus, 3);
        sViewsWithIds.put(R.id.tvExpansionStatus, 4);
    }

    /**
     * Constructor
     */
    public CurrentProjectBinding(DataBindingComponent bindingComponent, View rootView) {
         this(bindingComponent, rootView, 5, sViewsWithIds);
    }
    private CurrentProjectBinding(DataBindingComponent bindingComponent, View rootView, int lookupMax, SparseIntArray viewsWithIds) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, lookupMax, viewsWithIds), viewsWithIds);
    }
    private CurrentProjectBinding(DataBindingComponent bindingComponent, View rootView, Object[] views, SparseIntArray viewsWithIds) {
        super(bindingComponent, rootView, /* pKey */0,
            (TextView) views[1],
            (TextView) views[4],
            (TextView) views[2],
            (TextView) views[3]);
        // Assign the fields
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        // Apart from the root, these are the only views whose tags are cleared, and they are the
        // two views executeBindings writes.
        titleText.setTag(null);
        priceText.setTag(null);
        // Attach the data binding object to the view
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the full-bind bit stays set, so the first pass of executeBindings() writes both text views
            // even before setProject is called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long localFieldDirtyFlags;
        // Flags are copied and reset together under the lock. Any change that arrives later raises
        // new bits and triggers another rebind.
        synchronized (this) {
            localFieldDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bind model fields to views
        CurrentProject currentProject = mProject;
        
        java.lang.String currentProjectPrice = null;
        java.lang.String currentProjectAddress = null;
        // Either bit 0x1 (project set) or bit 0x2 (initial pass) triggers the read. With a null
        // project, both strings stay null and both text views receive null.
        if ((localFieldDirtyFlags & 0x3L) != 0) {
            if (currentProject != null) {
                // read values
                currentProjectPrice = currentProject.getCategory();
                currentProjectAddress = currentProject.getAddress();
            }
        }
        
        if ((localFieldDirtyFlags & 0x3L) != 0) {
            // Write string field values to view using binding method
            TextViewBindingAdapter.setText(this.titleText, currentProjectPrice);
            TextViewBindingAdapter.setText(this.priceText, currentProjectAddress);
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
    public void setProject(@Nullable CurrentProject _project) {
        // The value is stored before the bit is raised, so the pass triggered by requestRebind
        // reads the new project.
        super.mProject = _project;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}
