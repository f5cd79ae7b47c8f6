/*
 * Binding for the My Pros screen layout. It fills a 37-slot view array through sViewsWithIds,
 * passes the views to BaseMyProsBinding in that class's parameter order, and holds no data
 * variables. Its only pending work is the initial bit set in the constructor, which
 * executeBindings clears without touching any view. The only view field is the inherited
 * rootLayout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvarix.realtyonegroup.R;

public class MyProsBinding extends BaseMyProsBinding {
  /**
   * Maps each layout id to its slot. Slots 1 to 36 are listed here, and slot 0 is left for the
   * root view.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Any nonzero value means a rebind is pending. The -1 start value is replaced by 0x1 in the
   * constructor.
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.ivBackMyPros, 1);
    sViewsWithIds.put(R.id.ivBackMyProsOverlay, 2);
    sViewsWithIds.put(R.id.tvSearchPros, 3);
    sViewsWithIds.put(R.id.tvEnterZip, 4);
    sViewsWithIds.put(R.id.tvEnterService, 5);
    sViewsWithIds.put(R.id.rlGetHelp, 6);
    sViewsWithIds.put(R.id.rl_need_help_with, 7);
    sViewsWithIds.put(R.id.tl_category_selection, 8);
    sViewsWithIds.put(R.id.edNeedHelpWith, 9);
    sViewsWithIds.put(R.id.rl_zip_code, 10);
    sViewsWithIds.put(R.id.tl_location, 11);
    sViewsWithIds.put(R.id.edZipCode, 12);
    sViewsWithIds.put(R.id.btnContinue, 13);
    sViewsWithIds.put(R.id.rlScheduledService, 14);
    sViewsWithIds.put(R.id.tvScheduledServices, 15);
    sViewsWithIds.put(R.id.tvViewAll, 16);
    sViewsWithIds.put(R.id.rlServices, 17);
    sViewsWithIds.put(R.id.pbRequestedVendor, 18);
    sViewsWithIds.put(R.id.rlData, 19);
    sViewsWithIds.put(R.id.ivDataImage, 20);
    sViewsWithIds.put(R.id.tvCategoryName, 21);
    sViewsWithIds.put(R.id.tvVendorSelected, 22);
    sViewsWithIds.put(R.id.rlCountMore, 23);
    sViewsWithIds.put(R.id.tvShortForm, 24);
    sViewsWithIds.put(R.id.tvVendorName, 25);
    sViewsWithIds.put(R.id.rvCategory, 26);
    sViewsWithIds.put(R.id.rlVendorByCategory, 27);
    sViewsWithIds.put(R.id.rvVendorByCategory, 28);
    sViewsWithIds.put(R.id.tvNoVendorByCategory, 29);
    sViewsWithIds.put(R.id.pbVendorByCategory, 30);
    sViewsWithIds.put(R.id.rlPopular, 31);
    sViewsWithIds.put(R.id.pbPopular, 32);
    sViewsWithIds.put(R.id.rvPopularServices, 33);
    sViewsWithIds.put(R.id.tvPleaseNote, 34);
    sViewsWithIds.put(R.id.tvPleaseNoteDesc, 35);
    sViewsWithIds.put(R.id.txtCopyRight, 36);
  }

  public MyProsBinding(DataBindingComponent _bindingComponent, View _root) {
    // 37 is the slot count: the root plus the 36 mapped views. Adding a mapped view also requires
    // raising this count.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 37, sViewsWithIds));
  }

  private MyProsBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Each argument is the slot its id maps to. For example, edNeedHelpWith is slot 9 and goes in
    // the edNeedHelpWith position. A wrong index yields the wrong view, or a ClassCastException
    // when the cast type does not match.
    super(_bindingComponent, _root, 0, (android.widget.TextView) _bindings[13], (com.google.android.material.textfield.TextInputEditText) _bindings[9], (com.google.android.material.textfield.TextInputEditText) _bindings[12], (android.widget.ImageView) _bindings[1], (android.widget.ImageView) _bindings[2], (android.widget.ImageView) _bindings[20], (android.widget.ProgressBar) _bindings[32], (android.widget.ProgressBar) _bindings[18], (android.widget.ProgressBar) _bindings[30], (android.widget.LinearLayout) _bindings[23], (android.widget.RelativeLayout) _bindings[19], (android.widget.RelativeLayout) _bindings[6], (android.widget.RelativeLayout) _bindings[7], (android.widget.RelativeLayout) _bindings[31], (android.widget.RelativeLayout) _bindings[14], (android.widget.RelativeLayout) _bindings[17], (android.widget.RelativeLayout) _bindings[27], (android.widget.RelativeLayout) _bindings[10], (androidx.coordinatorlayout.widget.CoordinatorLayout) _bindings[0], (androidx.recyclerview.widget.RecyclerView) _bindings[26], (androidx.recyclerview.widget.RecyclerView) _bindings[33], (androidx.recyclerview.widget.RecyclerView) _bindings[28], (com.google.android.material.textfield.TextInputLayout) _bindings[8], (com.google.android.material.textfield.TextInputLayout) _bindings[11], (android.widget.TextView) _bindings[21], (android.widget.TextView) _bindings[5], (android.widget.TextView) _bindings[4], (android.widget.TextView) _bindings[29], (android.widget.TextView) _bindings[34], (android.widget.TextView) _bindings[35], (android.widget.TextView) _bindings[15], (android.widget.TextView) _bindings[3], (android.widget.TextView) _bindings[24], (android.widget.TextView) _bindings[25], (android.widget.TextView) _bindings[22], (android.widget.TextView) _bindings[16], (android.widget.TextView) _bindings[36]);
    // rootLayout was set by the super constructor from _bindings[0].
    this.rootLayout.setTag(null);
    // Lets DataBindingUtil.getBinding find this binding from the root view.
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    // Schedules executeBindings, which here only clears the flag.
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // No expressions exist, so only the flags are reset, and hasPendingBindings returns false
    // afterwards.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the same lock that guards every write to dirtyFlags.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Zero local fields were declared, so no tracked field can change, and false means no rebind.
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
