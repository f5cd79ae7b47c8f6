/*
 * Abstract data-binding base for an image-and-label view: the constructor passes the component,
 * root and field count to ViewDataBinding and keeps the ImageView and TextView as public final
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView label;

    public ImageTextBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, TextView label)
    {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.label = label;
    }
}
