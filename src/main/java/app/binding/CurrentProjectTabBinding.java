/*
 * Binding for the current-project tab layout. It looks up the tab's list, empty-state group, image
 * and texts, hands them to AbstractRecyclerBinding, and keeps the ConstraintLayout root. It binds
 * no data, so a rebind only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvarix.realtyonegroup.R;

public class CurrentProjectTabBinding extends AbstractRecyclerBinding {
  /**
   * Fills slots 1 to 6 of the seven-slot binding array. Slot 0 is the root, cast into rootLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.rvTabCurrentProject, 1);
    sViewsWithIds.put(R.id.tvNoCurrentProject, 2);
    sViewsWithIds.put(R.id.clNoCurrentProjects, 3);
    sViewsWithIds.put(R.id.ivNoCurrentProjectHome, 4);
    sViewsWithIds.put(R.id.tvCurrentProject, 5);
    sViewsWithIds.put(R.id.tvNoCurrentProjects, 6);
  }

  public CurrentProjectTabBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, sViewsWithIds));
  }

  private CurrentProjectTabBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Example of the slot wiring: R.id.rvTabCurrentProject maps to 1, so _bindings[1] is passed as
    // the RecyclerView argument.
    super(_bindingComponent, _root, 0, (androidx.constraintlayout.widget.ConstraintLayout) _bindings[3], (android.widget.ImageView) _bindings[4], (androidx.recyclerview.widget.RecyclerView) _bindings[1], (android.widget.TextView) _bindings[5], (android.widget.TextView) _bindings[2], (android.widget.TextView) _bindings[6]);
    this.rootLayout = (ConstraintLayout) _bindings[0];
    this.rootLayout.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // One pending bit makes hasPendingBindings return true until the first executeBindings
        // runs.
        this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * The count passed to super is 0, so no observed field exists and no change ever calls for a
   * rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }
}
