/*
 * Shows a picker chosen by id. Id 0 treats target as a DatePickerDialog and shows it. Id 1 treats
 * target as a NewHomeFragment and opens a new TimePickerDialog wired to the fragment's
 * timeSetListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment;

public final class DateTimePickerClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public DateTimePickerClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            // Opens at 12:10 in 12-hour mode because the last argument is false; the chosen time
            // goes to the fragment's listener.
            new TimePickerDialog(((NewHomeFragment) target).requireContext(),
                    ((NewHomeFragment) target).timeSetListener, 12, 10, false).show();
            return;
        }
        ((DatePickerDialog) target).show();
    }
}
