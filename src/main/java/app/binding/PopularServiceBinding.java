package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zalvarix.realtyonegroup.R;

/**
 * Popular-service item with no bound variables. The icon and title are set from outside, not by
 * binding.
 */
public class PopularServiceBinding extends BasePopularServiceBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final RelativeLayout rootLayout;

  public long dirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.ivPopularService, 1);
    sViewsWithIds.put(R.id.tvPopularServices, 2);
  }

  public PopularServiceBinding(b1.k.d _bindingComponent, View _root) {
    // 3 slots cover the root, the icon (1) and the title (2).
    this(_bindingComponent, _root, ViewDataBinding.g(_bindingComponent, _root, 3, sViewsWithIds));
  }

  private PopularServiceBinding(b1.k.d _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0, (android.widget.ImageView) _bindings[1], (android.widget.TextView) _bindings[2]);
    this.rootLayout = (RelativeLayout) _bindings[0];
    this.rootLayout.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // This flag only triggers the first, empty pass.
        this.dirtyFlags = 0x1L;
    }
    k();
  }

  @Override
  public void b() {
    // With nothing to bind, a pass just clears the flag.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean d() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean h(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }
}
