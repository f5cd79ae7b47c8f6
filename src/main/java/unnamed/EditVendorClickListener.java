/*
 * Starts one of two screens from an EditVendorActivity and waits for a result, chosen by type.
 * Type 0 opens RequestVendorStep1Activity with request code 1004, and type 1 opens
 * VendorTypeActivity with 1003.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.melnerex.zalvarix.presentation.add_vendor.EditVendorActivity;
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.VendorTypeActivity;
import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep1Activity;

public final class EditVendorClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public EditVendorClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (type) {
            case 0:
                intent = new Intent((EditVendorActivity) target, RequestVendorStep1Activity.class);
                ((EditVendorActivity) target).startActivityForResult(intent, 1004);
                return;
            case 1:
                intent = new Intent((EditVendorActivity) target, VendorTypeActivity.class);
                ((EditVendorActivity) target).startActivityForResult(intent, 1003);
                return;
        }
        // Any type other than 0 or 1 throws a NullPointerException.
        throw null;
    }
}
