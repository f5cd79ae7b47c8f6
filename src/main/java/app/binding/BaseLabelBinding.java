/*
 * Base for a label binding. It keeps a title TextView and a divider View from its constructor and
 * binds no data itself.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLabelBinding extends ViewDataBinding {
  public final View divider;

  public final TextView titleText;

  public BaseLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = tvTitle;
    this.divider = view2;
  }
}
