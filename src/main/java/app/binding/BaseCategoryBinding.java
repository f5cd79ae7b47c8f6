/*
 * Base for category item bindings: keeps an icon view, a name view and the current CategoryList,
 * which a subclass reads when it fills the name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnerex.zalvarix.model.home.CategoryList;

public abstract class BaseCategoryBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView nameText;

  public CategoryList category;

  public BaseCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCategotyImage, TextView tvPopularServices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = ivCategotyImage;
    this.nameText = tvPopularServices;
  }

  /**
   * CategoryImageItemBinding implements this by storing the object in category and scheduling a
   * rebind.
   */
  public abstract void setCategory(CategoryList object);
}
