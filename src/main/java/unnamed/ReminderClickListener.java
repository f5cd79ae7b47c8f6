/*
 * Toolbar actions on ReminderNewFragment: kind 0 goes back through the host activity, and kind 1
 * calls loadReminders with an empty string. Any other kind throws NullPointerException.
 */
package unnamed;

import android.view.View;

import com.melnerex.zalvarix.presentation.reminder.ReminderNewFragment;

public final class ReminderClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ((ReminderNewFragment) this.target).loadReminders("");
                return;
            }
            throw null;
        } else if (((ReminderNewFragment) this.target).getActivity() != null) {
            ((ReminderNewFragment) this.target).getActivity().onBackPressed();
        }
    }

    public ReminderClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
