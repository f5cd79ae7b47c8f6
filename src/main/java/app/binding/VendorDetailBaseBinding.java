/*
 * Abstract holder for a vendor detail layout. The constructor forwards the binding component, root
 * and local field count to ViewDataBinding. It keeps three ImageViews, six RelativeLayouts and ten
 * TextViews as public fields. VendorDetailBinding maps the layout's views and supplies them in
 * this parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VendorDetailBaseBinding extends ViewDataBinding {

  public final ImageView ivCall;

  public final ImageView ivChat;

  public final ImageView ivEmail;

  public final RelativeLayout rlCall;

  public final RelativeLayout rlChat;

  public final RelativeLayout rlEmail;

  public final RelativeLayout rlLocation;

  public final RelativeLayout rlPhone;

  public final RelativeLayout rlWebsite;

  public final TextView tvBrokeragePreferred;

  public final TextView tvCall;

  public final TextView tvChat;

  public final TextView tvEmail;

  public final TextView tvPreferred;

  public final TextView tvVendorLocation;

  public final TextView tvVendorName;

  public final TextView tvVendorPhone;

  public final TextView tvVendorShortName;

  public final TextView tvVendorWebsite;

  /**
   * The 25 view parameters are sorted by name in character-code order, which is why ivPReferred
   * comes before ivPhone (uppercase R sorts before lowercase h). A new view must be inserted at
   * the same place here and in the subclass's super call, because same-typed neighbours swapped by
   * mistake still compile.
   */
  public VendorDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCall, ImageView ivChat, ImageView ivEmail, ImageView ivLocation,
      ImageView ivPReferred, ImageView ivPhone, ImageView ivWebsite, LinearLayout llHere,
      RelativeLayout rlCall, RelativeLayout rlChat, RelativeLayout rlEmail,
      RelativeLayout rlLocation, RelativeLayout rlPhone, RelativeLayout rlVendorHeader,
      RelativeLayout rlWebsite, TextView tvBrokeragePreferred, TextView tvCall, TextView tvChat,
      TextView tvEmail, TextView tvPreferred, TextView tvVendorLocation, TextView tvVendorName,
      TextView tvVendorPhone, TextView tvVendorShortName, TextView tvVendorWebsite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCall = ivCall;
    this.ivChat = ivChat;
    this.ivEmail = ivEmail;
    this.rlCall = rlCall;
    this.rlChat = rlChat;
    this.rlEmail = rlEmail;
    this.rlLocation = rlLocation;
    this.rlPhone = rlPhone;
    this.rlWebsite = rlWebsite;
    this.tvBrokeragePreferred = tvBrokeragePreferred;
    this.tvCall = tvCall;
    this.tvChat = tvChat;
    this.tvEmail = tvEmail;
    this.tvPreferred = tvPreferred;
    this.tvVendorLocation = tvVendorLocation;
    this.tvVendorName = tvVendorName;
    this.tvVendorPhone = tvVendorPhone;
    this.tvVendorShortName = tvVendorShortName;
    this.tvVendorWebsite = tvVendorWebsite;
  }
}
