/*
 * Base for a popular service item binding. It keeps the service icon and title views, which
 * PopularServiceBinding supplies from its view lookup, and binds no data here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BasePopularServiceBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView titleText;

  public BasePopularServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPopularService, TextView tvPopularServices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = ivPopularService;
    this.titleText = tvPopularServices;
  }
}
