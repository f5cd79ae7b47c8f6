/*
 * Abstract holder for a list item layout. The constructor forwards the binding component, root and
 * local field count to ViewDataBinding. It keeps ivEnd, ivStart, rlHeader, rvAdd and tvHeaderText
 * as public fields for callers to reach directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemBaseBinding extends ViewDataBinding {

  public final ImageView ivEnd;

  public final ImageView ivStart;

  public final RelativeLayout rlHeader;

  public final RecyclerView rvAdd;

  public final TextView tvHeaderText;

  public ListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEnd, ImageView ivStart, RelativeLayout rlHeader, RecyclerView rvAdd,
      TextView tvHeaderText, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.rlHeader = rlHeader;
    this.rvAdd = rvAdd;
    this.tvHeaderText = tvHeaderText;
  }
}
