/*
 * Abstract ViewDataBinding base that receives its layout's views through the constructor and keeps
 * four of them as public final fields: an image, a container layout and two text views. Subclasses
 * such as PopularServiceCardBinding, and callers, read these fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractPopularServiceBinding extends ViewDataBinding {

    public AbstractPopularServiceBinding(Object bindingComponent, View root, int localFieldCount,
                                  CardView cvImage, ImageView ivPopularService, RelativeLayout rlPopularServices, TextView tvCategory, TextView tvDocuments) {
        // ViewDataBinding has to be constructed first. Each final field is then assigned exactly
        // once, as Java requires.
        super(bindingComponent, root, localFieldCount);
         this.ivPopularService = ivPopularService;
         this.container = rlPopularServices;
         this.categoryText = tvCategory;
         this.documentsText = tvDocuments;
    }
    // Views accessible in all derived classes
    @NonNull
    public final ImageView ivPopularService;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final TextView documentsText;
}
