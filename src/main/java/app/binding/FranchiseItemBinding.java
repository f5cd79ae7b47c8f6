/*
 * Shows one franchise row. setFranchise stores the item, sets dirty bit 1 and requests a rebind,
 * and executeBindings writes the franchise name into nameText. The constructor sets bit 2 so the
 * first pass runs even if no franchise is set. The icon is never written here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse;

public class FranchiseItemBinding extends FranchiseItemBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        // Slot 1, the name text, is found by its layout tag rather than by this map, and the
        // constructor clears that tag; slot 0 is the root.
        viewIdMap.put(R.id.ivVendorType, 2);
        viewIdMap.put(R.id.pros_category_list_view, 3);
    }

    public FranchiseItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, viewIdMap));
    }

    private FranchiseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (View) bindings[3], (TextView) bindings[1]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag((Object) null);
        this.nameText.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2;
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
    public void setFranchise(GetFranchiseListResponse Franchise) {
        this.mFranchise = Franchise;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // requestRebind only schedules executeBindings, so the new name appears on a later pass
        // and repeated calls before it collapse into one.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GetFranchiseListResponse Franchise = mFranchise;
        String ui = null;

        // Mask 0x3 covers both the initial bit and the franchise bit. A null franchise sets
        // nameText to null; a franchise named North gives setText(nameText, "North").
        if ((dirtyFlags & 0x3L) != 0) {
            if (Franchise != null) {
                // read Franchise.name
                ui = Franchise.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, ui);
        }
    }

}
