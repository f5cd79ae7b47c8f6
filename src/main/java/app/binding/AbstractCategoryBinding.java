package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnerex.zalvarix.model.home.CategoryList;

/**
 * Base class for category layouts. It has no view fields, so subclasses look up and hold their own
 * views.
 */
public abstract class AbstractCategoryBinding extends ViewDataBinding {

    public AbstractCategoryBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * This value is set by setCategory in subclasses. A null value binds as a null name.
     */
    @Nullable
    public CategoryList mCategory;

    /**
     * Bind a category to the layout category variable
     * @param category The category to bind to the layout
     */
    public abstract void setCategory(@Nullable CategoryList category);

}
