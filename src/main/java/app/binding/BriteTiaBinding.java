/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView and an empty-state TextView,
 * with no variables to bind. The public constructor gathers the views into a three-slot array and
 * the private one hands them to the base class and tags the root with this binding. dirtyFlags
 * only tracks whether the single initial pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.realtyonegroup.R;

public class BriteTiaBinding extends PastProjectsBaseBinding {

    /**
     * Maps layout view ids to slots in the array mapBindings returns; slot 0 is the root and is
     * not listed.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.rvTabBriteTia, 1);
        viewIdMap.put(R.id.tvNoBriteTia, 2);
    }

    public BriteTiaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, viewIdMap));
    }

    private BriteTiaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class keeps neither view, so rootLayout is the only view field this binding
        // adds.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1;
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
    public boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
