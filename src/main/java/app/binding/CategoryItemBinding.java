/*
 * Binds a CategoryList to a LinearLayout row. setCategory stores the category, marks bit 0x1 dirty
 * and requests a rebind; executeBindings then copies the category's name into the categoryName
 * text view. The constructor locates the two views with mapBindings and sets bit 0x2, so the first
 * pass writes the text even if no category was set.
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
import com.melnerex.zalvarix.model.home.CategoryList;

public class CategoryItemBinding extends AbstractCategoryBinding {

    public long mDirtyFlags = -1L;
    // Root View of this layout
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView categoryName;

    /**
     * Constructor
     */
    public CategoryItemBinding(DataBindingComponent bindingComponent, View rootView) {
         // No id map is passed. lookupMax 2 covers the root at slot 0 and the text view at slot 1.
         this(bindingComponent, rootView, 2, null);
    }
    private CategoryItemBinding(DataBindingComponent bindingComponent, View rootView, int lookupMax, SparseIntArray viewsWithIds) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, lookupMax, viewsWithIds), viewsWithIds);
    }
    private CategoryItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] views, SparseIntArray viewsWithIds) {
        super(bindingComponent, rootView, /* pKey */0
);
        // Assign the fields
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        categoryName = (TextView) views[1];
        categoryName.setTag(null);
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
        // The flags are copied and cleared in one synchronized block. A setCategory that runs
        // after the copy therefore leaves its bit set for the next pass instead of being lost.
        synchronized (this) {
            localFieldDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bind model fields to views
        CategoryList categoryList = mCategory;
        
        java.lang.String categoryListName = null;
        // Mask 0x3 covers both the category bit and the initial bit. For example, a fresh binding
        // given a category has flags 0x2 | 0x1 = 0x3. A null category leaves categoryListName
        // null, and that null is what the text view receives.
        if ((localFieldDirtyFlags & 0x3L) != 0) {
            if (categoryList != null) {
                // read values
                categoryListName = categoryList.getName();
            }
        }
        
        if ((localFieldDirtyFlags & 0x3L) != 0) {
            // Write string field values to view using binding method
            TextViewBindingAdapter.setText(this.categoryName, categoryListName);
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
    public void setCategory(@Nullable CategoryList _category) {
        // Only the name text depends on this value, so bit 0x1 is the only one raised before the
        // rebind is requested.
        super.mCategory = _category;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
