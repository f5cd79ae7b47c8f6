/*
 * Base for the My Pros screen binding. Its constructor receives the screen's inputs, progress
 * bars, lists, sections and texts, but keeps only the CoordinatorLayout root as a field.
 * MyProsBinding passes the views in exactly this parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BaseMyProsBinding extends ViewDataBinding {
  public final CoordinatorLayout rootLayout;

  /**
   * Arguments are matched by position only. Many of them share a type (TextView, RelativeLayout,
   * ProgressBar), so swapping two of them still compiles but hands the wrong view to that slot.
   * Every caller must keep this order.
   */
  public BaseMyProsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnContinue, TextInputEditText edNeedHelpWith, TextInputEditText edZipCode,
      ImageView ivBackMyPros, ImageView ivBackMyProsOverlay, ImageView ivDataImage,
      ProgressBar pbPopular, ProgressBar pbRequestedVendor, ProgressBar pbVendorByCategory,
      LinearLayout rlCountMore, RelativeLayout rlData, RelativeLayout rlGetHelp,
      RelativeLayout rlNeedHelpWith, RelativeLayout rlPopular, RelativeLayout rlScheduledService,
      RelativeLayout rlServices, RelativeLayout rlVendorByCategory, RelativeLayout rlZipCode,
      CoordinatorLayout rootLayout, RecyclerView rvCategory, RecyclerView rvPopularServices,
      RecyclerView rvVendorByCategory, TextInputLayout tlCategorySelection, TextInputLayout tlLocation,
      TextView tvCategoryName, TextView tvEnterService, TextView tvEnterZip,
      TextView tvNoVendorByCategory, TextView tvPleaseNote, TextView tvPleaseNoteDesc,
      TextView tvScheduledServices, TextView tvSearchPros, TextView tvShortForm,
      TextView tvVendorName, TextView tvVendorSelected, TextView tvViewAll,
      TextView txtCopyRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
