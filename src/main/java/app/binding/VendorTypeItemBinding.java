/*
 * Shows one vendor type row. setVendorType stores the item, sets dirty bit 1 and requests a
 * rebind, and executeBindings loads the type's image into icon and its name into nameText. The
 * constructor sets bit 2 so both views are written on the first pass even if no item is set. The
 * flags are copied and cleared under the object's lock, and the views are written outside it.
 */
package app.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe;

public class VendorTypeItemBinding extends VendorTypeBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        // Only the divider is mapped by id; slot 1 (icon) and slot 2 (name text) are found by
        // their layout tags, which the constructor clears.
        viewIdMap.put(R.id.pros_category_list_view, 3);
    }

    public VendorTypeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, viewIdMap));
    }

    private VendorTypeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (View) bindings[3], (TextView) bindings[2]);
        this.icon.setTag((Object) null);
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
    public void setVendorType(GetVendorTyppe vendorType) {
        this.mVendorType = vendorType;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // requestRebind schedules the pass rather than running it, so several setVendorType calls
        // before it lead to one update with the last item.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String imgUrl = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GetVendorTyppe VendorType = mVendorType;
        java.lang.String tvVendorTyperawdata = null;
        boolean VendorTypeGetImageNull = false;

        if ((dirtyFlags & 0x3L) != 0) {

            if (VendorType != null) {
                // read VendorType.name
                java.lang.String vendorTypeName = VendorType.getName();
                // read VendorType.image
                java.lang.String vendorTypeImage = VendorType.getImage();

                tvVendorTyperawdata = vendorTypeName;
                imgUrl = vendorTypeImage;
            }

            VendorTypeGetImageNull = (imgUrl) == (null);

            // Bits 0x4 and 0x8 go only into the local copy, recording whether the image was null;
            // the field stays cleared, so they do not keep hasPendingBindings true.
            if ((dirtyFlags & 0x3L) != 0) {
                if (VendorTypeGetImageNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // Worked case: a type named Plumbers with image a.png gives imgUrl a.png,
        // icon.setImageURI(Uri.parse("a.png")) and nameText Plumbers; a null type or null image
        // takes the empty-string path instead.
        if ((dirtyFlags & 0x3L) != 0) {
            // a missing image is shown as an empty URI
            if (VendorTypeGetImageNull) {
                imgUrl = "";
            }
        } else {
            imgUrl = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (imgUrl == null) {
                this.icon.setImageURI(null);
            } else {
                this.icon.setImageURI(Uri.parse(imgUrl));
            }
            TextViewBindingAdapter.setText(this.nameText, tvVendorTyperawdata);
        }
    }

}
