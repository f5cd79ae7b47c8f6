/*
 * Binds a savings-check layout rooted at a RelativeLayout, with no variables. mapBindings fills a
 * ten-slot array: nine slots come from viewIdMap and the root is slot 0. The private constructor
 * casts each slot and passes them to SavingsBaseBinding, which stores them under new names. The
 * initial pass does nothing but clear dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvarix.realtyonegroup.R;

public class CheckForSavingsBinding extends  SavingsBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.rlCheckForSavings, 1);
        viewIdMap.put(R.id.rlSubMainContainer, 2);
        viewIdMap.put(R.id.rlInnerSaving, 3);
        viewIdMap.put(R.id.tvCheckSavingQualify, 4);
        viewIdMap.put(R.id.tvCheckSavingQualifyDesc, 5);
        viewIdMap.put(R.id.rlGetStarted, 6);
        viewIdMap.put(R.id.tvGetStarted, 7);
        viewIdMap.put(R.id.llImage, 8);
        viewIdMap.put(R.id.ivChecklistImage, 9);
    }

    public CheckForSavingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, viewIdMap));
    }

    private CheckForSavingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SavingsBaseBinding's parameter order, not slot order: slot 9
        // (ivChecklistImage) comes first and slot 1 (rlCheckForSavings) becomes actionContainer,
        // so reordering here swaps fields.
        super(bindingComponent, root, 0, (ImageView) bindings[9], (LinearLayout) bindings[8],
                (LinearLayout) bindings[1], (RelativeLayout) bindings[6], (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[7]);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag((Object) null);
        // Tagging the root with this binding lets the data binding library find the instance again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
