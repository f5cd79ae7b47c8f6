/*
 * Abstract holder that forwards the binding component, root and local field count to
 * ViewDataBinding. It keeps a RecyclerView and two TextViews as public fields; DateFilterBinding
 * supplies them from its slot array.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FilterBaseBinding extends ViewDataBinding {

  public final RecyclerView rlMainCategoryListA;

  public final TextView tvDate;

  public final TextView tvFilter;

  public FilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rlMainCategoryListA, TextView tvDate, TextView tvFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlMainCategoryListA = rlMainCategoryListA;
    this.tvDate = tvDate;
    this.tvFilter = tvFilter;
  }
}
