/*
 * Binds one category item layout by putting the category's name into nameText. setCategory stores
 * the object and sets a dirty bit. executeBindings later takes and clears the bits under the lock
 * and writes the text. The icon is looked up and handed to the base class but not filled here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvarix.realtyonegroup.R;

public class CategoryImageItemBinding extends BaseCategoryBinding {
  /**
   * Maps layout ids to slots in the three-slot binding array. Slot 0 is the root, and slot 1, the
   * name view, has no entry; its tag is cleared after lookup.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final RelativeLayout rootLayout;

  /**
   * Bit 0x1 marks a new category and 0x2 the initial full bind. The -1 start value is replaced in
   * the constructor.
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.ivCategotyImage, 2);
  }

  public CategoryImageItemBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sViewsWithIds));
  }

  private CategoryImageItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0, (android.widget.ImageView) _bindings[2], (android.widget.TextView) _bindings[1]);
    this.rootLayout = (RelativeLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear in one locked step. A setCategory from another thread during this pass
    // then sets a fresh bit for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    com.melnerex.zalvarix.model.home.CategoryList category = this.category;
    java.lang.String categoryName = null;

    // Example: construction sets 0x2 and setCategory adds 0x1, giving 0x3, and either bit passes
    // the mask. A null category leaves categoryName null, which empties the text.
    if ((dirtyFlags & 0x3L) != 0) {



        if (category != null) {
            // read category.name
            categoryName = category.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.nameText, categoryName);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setCategory(com.melnerex.zalvarix.model.home.CategoryList Category) {
    this.category = Category;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // property id of the category variable
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }
}
