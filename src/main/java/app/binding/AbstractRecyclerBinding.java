/*
 * Abstract ViewDataBinding base whose constructor takes the root, the local field count and six
 * views, but passes only the component, root and count on to ViewDataBinding. Subclasses supply
 * all binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    public AbstractRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
                                  ConstraintLayout layImage, ImageView ivEmptyView, RecyclerView rvList, TextView tvFooterTabName, TextView tvHeaderTabName, TextView tvMsgEmpty) {
        super(bindingComponent, root, localFieldCount);
    }
}
