/*
 * Base for a searchable, refreshable list screen binding. Its constructor receives the list,
 * search box, empty-state, progress and refresh views but stores only the root. No data variable
 * is declared here.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BaseRefreshListBinding extends ViewDataBinding {
  /**
   * This is the only view kept. The caller must put the screen's CoordinatorLayout in the
   * rootLayout argument position, between refreshMainview and rvMainlist.
   */
  public final CoordinatorLayout rootLayout;

  /**
   * Two SwipeRefreshLayouts come in (refreshMainview and swipeRefresh). Both are
   * dropped.
   */
  public BaseRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clList, EditText edtSearch, TextView ivClearTerm, TextView ivCompose,
      ImageView ivEmptyLayoutImage, TextView ivMessage, ProgressBar pbDataupdating,
      ProgressBar pbDataupdatingMain, View refreshLayout, SwipeRefreshLayout refreshMainview,
      CoordinatorLayout rootLayout, RecyclerView rvMainlist, RecyclerView rvPinnedList,
      SwipeRefreshLayout swipeRefresh,
      TextView tvEmptyLayoutMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
