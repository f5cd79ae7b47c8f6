/*
 * Binding for the intro layout with no bound variables. The constructor maps the root and six
 * views by id into a seven-slot array, passes the six to IntroBaseBinding, keeps the root
 * ConstraintLayout as mboundView0 and requests one rebind. executeBindings only clears dirtyFlags,
 * so hasPendingBindings returns false afterwards until the field is set again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.zalvarix.realtyonegroup.R;
import androidx.databinding.DataBindingComponent;

public class IntroBinding extends IntroBaseBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img, 1);
    sViewsWithIds.put(R.id.tvMovingTitle, 2);
    sViewsWithIds.put(R.id.tvMoving, 3);
    sViewsWithIds.put(R.id.ivBrokerage, 4);
    sViewsWithIds.put(R.id.btnGetStarted, 5);
    sViewsWithIds.put(R.id.tvTermsCondition, 6);
  }

  // views
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public long dirtyFlags = -1;

  public IntroBinding(DataBindingComponent bindingComponent, View root) {
    // map the layout's views first, then hand them to the super constructor
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sViewsWithIds));
  }

  private IntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base parameter order: slot 5 (btnGetStarted) first, then slots 1, 4, 3,
    // 2 and 6.
    super(bindingComponent, root, 0, (MaterialButton) bindings[5], (ImageView) bindings[1],
        (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[2],
        (TextView) bindings[6]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag was only needed while mapping, so it is cleared here.
    this.mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The nonzero flag keeps hasPendingBindings from skipping the scheduled pass.
    synchronized (this) {
      this.dirtyFlags = 0x1L;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to super is 0, so there is never a field change to report.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
