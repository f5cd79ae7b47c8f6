/*
 * Abstract holder for a contact row layout. The constructor forwards the binding component, root
 * and local field count to ViewDataBinding. It keeps rootLayout, tvContactAgain, tvVendorName,
 * tvVendorShortName and viewBottom as public fields. ContactVendorBinding supplies these views
 * from its mapped slot array.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContactRowBaseBinding extends ViewDataBinding {

  public final RelativeLayout rootLayout;

  public final TextView tvContactAgain;

  public final TextView tvVendorName;

  public final TextView tvVendorShortName;

  public final View viewBottom;

  public ContactRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llMain, RelativeLayout rootLayout, TextView tvContactAgain,
      TextView tvVendorName, TextView tvVendorShortName, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvContactAgain = tvContactAgain;
    this.tvVendorName = tvVendorName;
    this.tvVendorShortName = tvVendorShortName;
    this.viewBottom = viewBottom;
  }
}
