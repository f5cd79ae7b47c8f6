/*
 * Binds a pros category screen rooted at a CoordinatorLayout, with no variables, on top of
 * BaseRefreshListBinding. mapBindings fills a fifteen-slot array: fourteen slots come from
 * viewIdMap and the root is slot 0. The private constructor passes every slot to the base in the
 * base's parameter order. mDirtyFlags only tracks whether the single initial pass is pending, and
 * executeBindings writes no views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalvarix.realtyonegroup.R;

public class ProsCategoryBinding extends  BaseRefreshListBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivAppImage, 1);
        viewIdMap.put(R.id.edSearchForPros, 2);
        viewIdMap.put(R.id.clUpCategoryList, 3);
        viewIdMap.put(R.id.myProsTitleText, 4);
        viewIdMap.put(R.id.homeDescriptionText, 5);
        viewIdMap.put(R.id.pbCategoryList, 6);
        viewIdMap.put(R.id.swipaa, 7);
        viewIdMap.put(R.id.rvCategoryList, 8);
        viewIdMap.put(R.id.tvCategoryList, 9);
        viewIdMap.put(R.id.pros_category_list_view, 10);
        viewIdMap.put(R.id.pbLocalList, 11);
        viewIdMap.put(R.id.pullDownRefresh, 12);
        viewIdMap.put(R.id.rvProsCategoryList, 13);
        viewIdMap.put(R.id.fabButton, 14);
    }


    /**
     * Nonzero means a pass is pending; every read and write holds the lock on this.
     */
    public long mDirtyFlags = -1L;

    public ProsCategoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, viewIdMap));
    }

    private ProsCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not slot order: slot 3 comes first and
        // slot 0, the CoordinatorLayout, is eleventh. Slot 14 (fabButton) is cast to TextView, so
        // the layout view must be one or the cast throws.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (EditText) bindings[2],
                (TextView) bindings[14], (TextView) bindings[5], (ImageView) bindings[1], (TextView) bindings[4],
                (ProgressBar) bindings[6], (ProgressBar) bindings[11], (View) bindings[10],
                (SwipeRefreshLayout) bindings[12], (CoordinatorLayout) bindings[0], (RecyclerView) bindings[8],
                (RecyclerView) bindings[13], (SwipeRefreshLayout) bindings[7],
                (TextView) bindings[9]);
        // rootLayout is declared in the base class; the super call must have set it, or this line
        // throws.
        this.rootLayout.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this){
            // Setting one bit marks the binding as needing its first pass before requestRebind() requests it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this){
            mDirtyFlags = 0;
        }
    }
}
