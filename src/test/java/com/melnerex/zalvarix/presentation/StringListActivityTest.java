/*
 * Starts StringListActivity with the date title and the date options from resources, taps the
 * first row and checks that the activity finishes with RESULT_OK. The result carries the title
 * under "selected_field" and the chosen option, the Tomorrow string with tomorrow's date in "dd
 * MMM yyyy" appended in parentheses, under "selected_category_string".
 */
package com.melnerex.zalvarix.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvarix.realtyonegroup.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking one string of a passed list returns it with the list's title; "Tomorrow" gets its date. */
@RunWith(RobolectricTestRunner.class)
public class StringListActivityTest {

    @Test
    public void tappedRowIsReturnedUnderTheListTitle() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, StringListActivity.class)
                .putExtra("intent_list_title", context.getString(R.string.str_date))
                .putStringArrayListExtra("intent_string_list",
                        new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.arr_date))));
        StringListActivity activity = Robolectric.buildActivity(StringListActivity.class, intent).setup().get();
        // Idling the main looper runs the posted adapter and layout work, so the rows exist before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.rvDate);
        // The resource array has four entries, one row each.
        assertEquals(4, rows.getAdapter().getItemCount());

        // Row 0 is the Tomorrow option, as the extra checked below shows.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(context.getString(R.string.str_date), result.getStringExtra("selected_field"));
        // The expected date is tomorrow at the time the test runs, formatted with the same pattern
        // in the default locale.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(context.getString(R.string.str_tomorrow) + " ("
                        + new SimpleDateFormat("dd MMM yyyy").format(tomorrow.getTime()) + ")",
                result.getStringExtra("selected_category_string"));
    }
}
