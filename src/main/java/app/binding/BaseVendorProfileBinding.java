/*
 * Base for a vendor profile binding. The constructor receives the profile's rating, contact,
 * selection and label views but keeps only three TextViews, as titleText, subtitleText and
 * detailText. VendorProfileBinding later writes to those three.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseVendorProfileBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  /**
   * The kept views are the 12th, 16th and 18th view arguments. Callers pass arguments by position,
   * so this order decides which view each field gets.
   */
  public BaseVendorProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView edTotalRating, ImageView ivCall, ImageView ivMessage, ImageView ivPoweredBy,
      ImageView ivShare, LinearLayout llEmail, LinearLayout llRating, LinearLayout llWebsite,
      RelativeLayout rlSubSelectVendor, TextView tvAdd, TextView tvCategoryName, TextView titleText,
      TextView tvRealtorPrefer, CheckedTextView tvSelectVendor, TextView tvSetRating,
      TextView subtitleText, TextView tvVendorShortName, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }
}
