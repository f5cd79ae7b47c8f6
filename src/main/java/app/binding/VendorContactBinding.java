/*
 * Binds one vendor contact row from a VendorList. setVendor stores it in the inherited mVendor and
 * sets bit 0x1. executeBindings, run later, reads mVendor and writes its e-mail, name and website
 * into ratingText, categoryText and websiteText. The other contact, rating and selection views are
 * looked up and passed to AbstractVendorListItemBinding but not filled here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvarix.realtyonegroup.R;

public class VendorContactBinding extends AbstractVendorListItemBinding {
  /**
   * Fills slots 4 to 18 of the 19-slot array. Slots 1 to 3 have no entry here, and slot 0 is the
   * root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final LinearLayout rootLayout;

  /**
   * Bit 0x1 marks a new vendor and 0x2 the initial full bind. The -1 start value is replaced in
   * the constructor.
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.tvRealtorPrefer, 4);
    sViewsWithIds.put(R.id.ivPoweredBy, 5);
    sViewsWithIds.put(R.id.tvCategoryName, 6);
    sViewsWithIds.put(R.id.llPhone, 7);
    sViewsWithIds.put(R.id.tvPhone, 8);
    sViewsWithIds.put(R.id.rlSubSelectVendor, 9);
    sViewsWithIds.put(R.id.tvSelectVendor, 10);
    sViewsWithIds.put(R.id.ivMessage, 11);
    sViewsWithIds.put(R.id.ivCall, 12);
    sViewsWithIds.put(R.id.ivShare, 13);
    sViewsWithIds.put(R.id.llEmail, 14);
    sViewsWithIds.put(R.id.llWebsite, 15);
    sViewsWithIds.put(R.id.llRating, 16);
    sViewsWithIds.put(R.id.edTotalRating, 17);
    sViewsWithIds.put(R.id.tvSetRating, 18);
  }

  public VendorContactBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 19, sViewsWithIds));
  }

  private VendorContactBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0, (android.widget.TextView) _bindings[17], (android.widget.ImageView) _bindings[12], (android.widget.ImageView) _bindings[11], (android.widget.ImageView) _bindings[5], (android.widget.ImageView) _bindings[13], (android.widget.LinearLayout) _bindings[14], (android.widget.LinearLayout) _bindings[7], (android.widget.LinearLayout) _bindings[16], (android.widget.LinearLayout) _bindings[15], (android.widget.RelativeLayout) _bindings[9], (android.widget.TextView) _bindings[6], (android.widget.TextView) _bindings[2], (android.widget.TextView) _bindings[8], (android.widget.TextView) _bindings[4], (android.widget.CheckedTextView) _bindings[10], (android.widget.TextView) _bindings[18], (android.widget.TextView) _bindings[1], (android.widget.TextView) _bindings[3]);
    this.rootLayout = (LinearLayout) _bindings[0];
    this.rootLayout.setTag(null);
    // The three views that executeBindings writes also have their tags cleared.
    this.ratingText.setTag(null);
    this.categoryText.setTag(null);
    this.websiteText.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Only the initial bit is set, so the first pass runs even before any vendor is given.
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
    java.lang.String vendorListCategory = null;
    // mVendor is read when this pass runs, not when setVendor was called. For example, two
    // setVendor calls before a frame yield one pass that shows the second vendor.
    com.melnerex.zalvarix.model.home.VendorList vendorList = mVendor;
    java.lang.String vendorListWebsite = null;
    java.lang.String vendorListName = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null vendor leaves all three strings null, which empties the views.
        if (vendorList != null) {
            // read vendorList.email
            vendorListCategory = vendorList.getEmail();
            // read vendorList.website
            vendorListWebsite = vendorList.getWebsite();
            // read vendorList.name
            vendorListName = vendorList.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // ratingText receives the e-mail string held in vendorListCategory, and categoryText
        // receives the name.
        TextViewBindingAdapter.setText(this.ratingText, vendorListCategory);
        TextViewBindingAdapter.setText(this.categoryText, vendorListName);
        TextViewBindingAdapter.setText(this.websiteText, vendorListWebsite);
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
  public void setVendor(com.melnerex.zalvarix.model.home.VendorList Vendor) {
    this.mVendor = Vendor;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // property id of the vendor variable
    notifyPropertyChanged(20);
    // Only schedules the work; the views change in executeBindings, not here.
    requestRebind();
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
