/*
 * Binding for a vendor profile layout. It looks up 18 views plus the root, passes them to
 * BaseVendorProfileBinding in its parameter order, and keeps the LinearLayout root. Its only
 * expression work is in executeBindings, which sets titleText, subtitleText and detailText to null
 * text whenever a bit in 0x3 is pending. This class declares no data setter, so the constructor's
 * initial bit triggers that pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvarix.realtyonegroup.R;

public class VendorProfileBinding extends BaseVendorProfileBinding {
  /**
   * Lists slots 4 to 18. Slots 1 to 3, the three text views, are not listed and have their tags
   * cleared in the constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.tvVendorShortName, 4);
    sViewsWithIds.put(R.id.tvRealtorPrefer, 5);
    sViewsWithIds.put(R.id.ivPoweredBy, 6);
    sViewsWithIds.put(R.id.tvCategoryName, 7);
    sViewsWithIds.put(R.id.ivMessage, 8);
    sViewsWithIds.put(R.id.ivCall, 9);
    sViewsWithIds.put(R.id.ivShare, 10);
    sViewsWithIds.put(R.id.llEmail, 11);
    sViewsWithIds.put(R.id.llWebsite, 12);
    sViewsWithIds.put(R.id.llRating, 13);
    sViewsWithIds.put(R.id.edTotalRating, 14);
    sViewsWithIds.put(R.id.tvSetRating, 15);
    sViewsWithIds.put(R.id.rlSubSelectVendor, 16);
    sViewsWithIds.put(R.id.tvAdd, 17);
    sViewsWithIds.put(R.id.tvSelectVendor, 18);
  }

  public VendorProfileBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 19, sViewsWithIds));
  }

  private VendorProfileBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Example: titleText comes from _bindings[2], subtitleText from [1] and detailText from [3],
    // matching the 12th, 16th and 18th view parameters of the base constructor.
    super(_bindingComponent, _root, 0, (android.widget.TextView) _bindings[14], (android.widget.ImageView) _bindings[9], (android.widget.ImageView) _bindings[8], (android.widget.ImageView) _bindings[6], (android.widget.ImageView) _bindings[10], (android.widget.LinearLayout) _bindings[11], (android.widget.LinearLayout) _bindings[13], (android.widget.LinearLayout) _bindings[12], (android.widget.RelativeLayout) _bindings[16], (android.widget.TextView) _bindings[17], (android.widget.TextView) _bindings[7], (android.widget.TextView) _bindings[2], (android.widget.TextView) _bindings[5], (android.widget.CheckedTextView) _bindings[18], (android.widget.TextView) _bindings[15], (android.widget.TextView) _bindings[1], (android.widget.TextView) _bindings[4], (android.widget.TextView) _bindings[3]);
    this.rootLayout = (LinearLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Sets the initial bit 0x2, which falls inside the 0x3 mask checked in executeBindings.
        this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Passing null clears any text the layout gave these views, so after the first pass all three
    // show empty.
    if ((dirtyFlags & 0x3L) != 0) {



        TextViewBindingAdapter.setText(this.titleText, null);
        TextViewBindingAdapter.setText(this.subtitleText, null);
        TextViewBindingAdapter.setText(this.detailText, null);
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
   * No local fields exist, so this never requests a rebind.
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
