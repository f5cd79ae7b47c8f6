/*
 * Click handling for a category detail screen, chosen by an action code. Codes 0 and 2 do the same
 * thing: they reuse the screen's own launching Intent, retarget it at the first request-vendor
 * step and start it for result 102, so any extras the screen was started with travel along. Code 1
 * opens the vendor-details screen when the category already lists vendors. Otherwise it opens the
 * add-vendor screen, which is started for result 1006 only for a logged-in user.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.melnerex.zalvarix.model.home.VendorList;
import com.melnerex.zalvarix.presentation.add_vendor.AddVendorActivity;
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.AddVendorDetailsActivity;
import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity;
import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep1Activity;

import app.base.AppUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RealtorCategoryClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                RealtorCategoryDetailActivity realtorCategoryDetailActivity = (RealtorCategoryDetailActivity) host;
                // setClass changes the activity's own Intent in place, so from now on the screen's
                // getIntent() names the request step, and its extras are kept and carried to that
                // step.
                realtorCategoryDetailActivity.getIntent().setClass((RealtorCategoryDetailActivity) host, RequestVendorStep1Activity.class);
                ((RealtorCategoryDetailActivity) host).startActivityForResult(((RealtorCategoryDetailActivity) host).getIntent(), 102);
                return;
            case 1:
                if (((RealtorCategoryDetailActivity) host).category != null) {
                    ((RealtorCategoryDetailActivity) host).category.getVendors();
                }
                // The vendor-details path is taken only when the category is set and its vendor
                // list is non-null and non-empty; an empty list falls through to the add-vendor
                // branches.
                if ((((RealtorCategoryDetailActivity) host).category == null ? null : ((RealtorCategoryDetailActivity) host).category.getVendors()) != null) {
                    ArrayList<VendorList> arrayList = ((RealtorCategoryDetailActivity) host).category == null ? null : ((RealtorCategoryDetailActivity) host).category.getVendors();
                    if (arrayList == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else if (arrayList.size() > 0) {
                        RealtorCategoryDetailActivity realtorCategoryDetailActivity2 = (RealtorCategoryDetailActivity) host;
                        Intent vendorDetailsIntent = new Intent(realtorCategoryDetailActivity2, AddVendorDetailsActivity.class);
                        if (((RealtorCategoryDetailActivity) host).category != null) {
                            // Inside this branch the category is already known to be non-null, so
                            // the extra is always added here.
                            vendorDetailsIntent.putExtra("category", ((RealtorCategoryDetailActivity) host).category);
                        }
                        ((RealtorCategoryDetailActivity) host).startActivityForResult(vendorDetailsIntent, 1006);
                        return;
                    }
                }
                // AppUtils.isLoggedIn is a static flag read at click time. A logged-in user's
                // add-vendor screen receives the category and is started for a result; a guest's
                // receives neither.
                if (AppUtils.isLoggedIn) {
                    RealtorCategoryDetailActivity realtorCategoryDetailActivity3 = (RealtorCategoryDetailActivity) host;
                    Intent addVendorIntent = new Intent(realtorCategoryDetailActivity3, AddVendorActivity.class);
                    if (((RealtorCategoryDetailActivity) host).category != null) {
                        addVendorIntent.putExtra("category", ((RealtorCategoryDetailActivity) host).category);
                    }
                    ((RealtorCategoryDetailActivity) host).startActivityForResult(addVendorIntent, 1006);
                    return;
                }
                RealtorCategoryDetailActivity realtorCategoryDetailActivity4 = (RealtorCategoryDetailActivity) host;
                // For a guest this is a plain startActivity with no extras, so no result comes
                // back to this screen.
                Intent guestAddVendorIntent = new Intent(realtorCategoryDetailActivity4, AddVendorActivity.class);
                RealtorCategoryDetailActivity realtorCategoryDetailActivity5 = (RealtorCategoryDetailActivity) host;
                realtorCategoryDetailActivity5.startActivity(guestAddVendorIntent);
                return;
            case 2:
                ((RealtorCategoryDetailActivity) host).getIntent().setClass((RealtorCategoryDetailActivity) host, RequestVendorStep1Activity.class);
                ((RealtorCategoryDetailActivity) host).startActivityForResult(((RealtorCategoryDetailActivity) host).getIntent(), 102);
                return;
            default:
                // Codes other than 0, 1 and 2 throw a NullPointerException.
                throw null;
        }
    }

    public RealtorCategoryClickListener(int i, Object obj) {
        action = i;
        host = obj;
    }
}
