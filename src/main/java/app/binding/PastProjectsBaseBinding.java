/*
 * Base for a past-projects list binding. Its constructor passes only the binding component, root
 * and field count to ViewDataBinding and keeps neither view it receives.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PastProjectsBaseBinding extends ViewDataBinding {


    public PastProjectsBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvTabBriteTia, TextView tvNoBriteTia) {
        super(bindingComponent, root, localFieldCount);
    }
}
