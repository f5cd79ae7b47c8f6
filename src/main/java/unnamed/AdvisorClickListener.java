/*
 * One click listener serves two remove buttons of a selected-vendor list: the action code given at
 * construction decides whether the bound item goes, as a VendorList, to the adapter's
 * vendor-deselect callback or, as a HomeAdvisorResponse, to its home-advisor-deselect callback.
 */
package unnamed;

import android.view.View;

import com.melnerex.zalvarix.model.home.VendorList;
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorResponse;

import app.home.vendors.SelectedVendorAdapter;

public final class AdvisorClickListener implements View.OnClickListener {
    public final int action;
    public final Object item;
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((SelectedVendorAdapter) host).getOnRemoveClick().onVendorDeselected((VendorList) item);
                return;
            case 1:
                ((SelectedVendorAdapter) host).getOnRemoveHomeAdvisorClick().onHomeAdvisorDeselected((HomeAdvisorResponse) item);
                return;
            default:
                throw null;
        }
    }

    /**
     * The second argument becomes host and the third becomes item, which is the reverse of the
     * order the fields are declared in.
     */
    public AdvisorClickListener(int i, Object obj, Object obj2) {
        action = i;
        host = obj;
        item = obj2;
    }
}
