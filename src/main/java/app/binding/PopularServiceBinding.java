/*
 * Binding for a popular service item layout. It looks up the icon and title views, passes them to
 * BasePopularServiceBinding and keeps the RelativeLayout root. It binds no data, so
 * executeBindings just clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvarix.realtyonegroup.R;

public class PopularServiceBinding extends BasePopularServiceBinding {
  /**
   * Three slots: 0 is the root, 1 the icon and 2 the title, matching the casts in the constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final RelativeLayout rootLayout;

  public long dirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.ivPopularService, 1);
    sViewsWithIds.put(R.id.tvPopularServices, 2);
  }

  public PopularServiceBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sViewsWithIds));
  }

  private PopularServiceBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0, (android.widget.ImageView) _bindings[1], (android.widget.TextView) _bindings[2]);
    this.rootLayout = (RelativeLayout) _bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root so it can be found from the view later.
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    // Schedules the first executeBindings. Until it runs, hasPendingBindings reports true.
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

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }
}
