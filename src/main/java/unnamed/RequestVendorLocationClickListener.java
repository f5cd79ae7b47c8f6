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

/**
 * Handles the location buttons of the request-vendor step one screen; host must be a
 * RequestVendorStep1Activity.
 */
public final class RequestVendorLocationClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Clearing the text and the list, then setting the adapter again, shows the empty list
            // at once.
            case 0:
                ((EditText) ((RequestVendorStep1Activity) host).findCachedView(R.id.edEnterLocation)).setText("");
                ((RequestVendorStep1Activity) host).locationList.clear();
                RecyclerView recyclerView = (RecyclerView) ((RequestVendorStep1Activity) host).findCachedView(R.id.rvLocation);
                Intrinsics.b(recyclerView, "rvLocation");
                recyclerView.setAdapter(((RequestVendorStep1Activity) host).locationAdapter);
                return;
            // Marks source as the active header by greying it and whitening the destination, then
            // loads the destination location.
            case 1:
                ((RelativeLayout) ((RequestVendorStep1Activity) host).findCachedView(R.id.sourceLayout)).setBackgroundColor(ContextCompat.b((RequestVendorStep1Activity) host, R.color.color_lightgrey));
                ((RelativeLayout) ((RequestVendorStep1Activity) host).findCachedView(R.id.rvHeaderDestinationTitle)).setBackgroundColor(ContextCompat.b((RequestVendorStep1Activity) host, R.color.color_white));
                CategoryList selectedCategory = ((RequestVendorStep1Activity) host).selectedCategory;
                // The names are read but not used; if both categories are null this throws.
                if (selectedCategory != null) {
                    selectedCategory.getName();
                } else {
                    CategoryList fallbackCategory = ((RequestVendorStep1Activity) host).fallbackCategory;
                    fallbackCategory.getName();
                }
                ((RequestVendorStep1Activity) host).applyLocation(((RequestVendorStep1Activity) host).destinationLocation);
                ((EditText) ((RequestVendorStep1Activity) host).findCachedView(R.id.edEnterLocation)).setText(((RequestVendorStep1Activity) host).destinationLocation);
                return;
            // The mirror of action 1: destination header greyed, source location loaded into the
            // field.
            case 2:
                ((RelativeLayout) ((RequestVendorStep1Activity) host).findCachedView(R.id.rvHeaderDestinationTitle)).setBackgroundColor(ContextCompat.b((RequestVendorStep1Activity) host, R.color.color_lightgrey));
                ((RelativeLayout) ((RequestVendorStep1Activity) host).findCachedView(R.id.sourceLayout)).setBackgroundColor(ContextCompat.b((RequestVendorStep1Activity) host, R.color.color_white));
                CategoryList selectedCategory2 = ((RequestVendorStep1Activity) host).selectedCategory;
                if (selectedCategory2 != null) {
                    selectedCategory2.getName();
                } else {
                    CategoryList fallbackCategory2 = ((RequestVendorStep1Activity) host).fallbackCategory;
                    fallbackCategory2.getName();
                }
                ((RequestVendorStep1Activity) host).applyLocation(((RequestVendorStep1Activity) host).sourceLocation);
                ((EditText) ((RequestVendorStep1Activity) host).findCachedView(R.id.edEnterLocation)).setText(((RequestVendorStep1Activity) host).sourceLocation);
                return;
            case 3:
                ((RequestVendorStep1Activity) host).finish();
                return;
            // Any other action throws a NullPointerException.
            default:
                throw null;
        }
    }

    public RequestVendorLocationClickListener(int i, Object obj) {
        action = i;
        host = obj;
    }
}
