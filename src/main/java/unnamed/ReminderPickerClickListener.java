package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.melnerex.zalvarix.presentation.reminder.ReminderNewFragment;

/**
 * Shows a picker chosen by id. Id 0 treats target as a DatePickerDialog and shows it. Id 1 treats
 * target as a ReminderNewFragment and opens a new TimePickerDialog using the fragment's
 * getTimeSetListener().
 */
public final class ReminderPickerClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ReminderPickerClickListener(int id, Object target) {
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
            // The dialog opens at 12:10 in 12-hour format because the last argument is false.
            new TimePickerDialog(((ReminderNewFragment) target).requireContext(),
                    ((ReminderNewFragment) target).getTimeSetListener(), 12, 10, false).show();
            return;
        }
        ((DatePickerDialog) target).show();
    }
}
