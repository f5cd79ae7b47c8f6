/*
 * Click handling for a location-entry screen in the request-vendor flow, selected by an action
 * code. Code 0 clears the location field and the place list, then reattaches the location adapter.
 * Codes 1 and 2 mirror each other: each shades one of two header rows, whitens the other, and
 * copies that row's title into both the screen's address and the location field. Code 3 closes the
 * screen.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.model.home.CategoryList;
import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep1Activity;

import kotlin.jvm.internal.Intrinsics;

public final class RequestVendorLocationClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((EditText) ((RequestVendorStep1Activity) host).findViewById(R.id.edEnterLocation)).setText("");
                ((RequestVendorStep1Activity) host).getPlaces().clear();
                RecyclerView recyclerView = (RecyclerView) ((RequestVendorStep1Activity) host).findViewById(R.id.rvLocation);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvLocation");
                recyclerView.setAdapter(((RequestVendorStep1Activity) host).getLocationAdapter());
                return;
            case 1:
                ((RelativeLayout) ((RequestVendorStep1Activity) host).findViewById(R.id.sourceLayout)).setBackgroundColor(ContextCompat.getColor((RequestVendorStep1Activity) host, R.color.color_lightgrey));
                ((RelativeLayout) ((RequestVendorStep1Activity) host).findViewById(R.id.rvHeaderDestinationTitle)).setBackgroundColor(ContextCompat.getColor((RequestVendorStep1Activity) host, R.color.color_white));
                CategoryList selectedCategory = ((RequestVendorStep1Activity) host).getCategory();
                if (selectedCategory != null) {
                    selectedCategory.getName();
                } else {
                    CategoryList fallbackCategory = ((RequestVendorStep1Activity) host).getLocalCategory();
                    fallbackCategory.getName();
                }
                ((RequestVendorStep1Activity) host).setAddress(((RequestVendorStep1Activity) host).getSourceTitle());
                ((EditText) ((RequestVendorStep1Activity) host).findViewById(R.id.edEnterLocation)).setText(((RequestVendorStep1Activity) host).getSourceTitle());
                return;
            case 2:
                ((RelativeLayout) ((RequestVendorStep1Activity) host).findViewById(R.id.rvHeaderDestinationTitle)).setBackgroundColor(ContextCompat.getColor((RequestVendorStep1Activity) host, R.color.color_lightgrey));
                ((RelativeLayout) ((RequestVendorStep1Activity) host).findViewById(R.id.sourceLayout)).setBackgroundColor(ContextCompat.getColor((RequestVendorStep1Activity) host, R.color.color_white));
                CategoryList selectedCategory2 = ((RequestVendorStep1Activity) host).getCategory();
                if (selectedCategory2 != null) {
                    selectedCategory2.getName();
                } else {
                    CategoryList fallbackCategory2 = ((RequestVendorStep1Activity) host).getLocalCategory();
                    fallbackCategory2.getName();
                }
                ((RequestVendorStep1Activity) host).setAddress(((RequestVendorStep1Activity) host).getHeaderTitle());
                ((EditText) ((RequestVendorStep1Activity) host).findViewById(R.id.edEnterLocation)).setText(((RequestVendorStep1Activity) host).getHeaderTitle());
                return;
            case 3:
                ((RequestVendorStep1Activity) host).finish();
                return;
            default:
                // Codes outside 0 to 3 throw a NullPointerException.
                throw null;
        }
    }

    public RequestVendorLocationClickListener(int i, Object obj) {
        action = i;
        host = obj;
    }
}
