/*
 * Handles two taps on a CategoryDetailActivity by id. Id 0 calls onBackPressed. Id 1 starts
 * SetPreferenceActivity for a result, passing the activity's selected date and time as extras, and
 * uses the activity's requestCode field so the activity can match the reply in its result
 * callback.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.melnerex.zalvarix.presentation.category_detail.CategoryDetailActivity;
import com.melnerex.zalvarix.presentation.vendor_list.SetPreferenceActivity;

public final class CategoryDetailClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public CategoryDetailClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                // Ids other than 0 and 1 throw a NullPointerException.
                throw null;
            }
            Intent intent = new Intent((CategoryDetailActivity) target, SetPreferenceActivity.class);
            intent.putExtra("intent_selected_date_", ((CategoryDetailActivity) target).getSelectedDate());
            intent.putExtra("intent_selected_time_", ((CategoryDetailActivity) target).getSelectedTime());
            CategoryDetailActivity activity = (CategoryDetailActivity) target;
            activity.startActivityForResult(intent, activity.requestCode);
            return;
        }
        ((CategoryDetailActivity) target).onBackPressed();
    }
}
