/*
 * Flips one communication preference on the CommunicationPreferenceActivity held in target when a
 * view is clicked. The activity's own toggle method does the work.
 */
package unnamed;

import android.view.View;

import com.melnerex.zalvarix.presentation.settings.communication_preference.CommunicationPreferenceActivity;

/**
 * Kind picks the preference flipped: 0 email, 1 text message, 2 phone; any other kind throws.
 */
public final class CommunicationPreferenceClickListener implements View.OnClickListener {
    /**
     * Cast to CommunicationPreferenceActivity on every click, so any other type fails then with
     * ClassCastException.
     */
    public final Object target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ((CommunicationPreferenceActivity) this.target).toggleTextMessage();
                return;
            }
            if (i == 2) {
                ((CommunicationPreferenceActivity) this.target).togglePhone();
                return;
            }
            throw null;
        }
        ((CommunicationPreferenceActivity) this.target).toggleEmail();
    }

    public CommunicationPreferenceClickListener(int i, Object obj) {
        // The kind is fixed here and decides which toggle each click calls.
        this.kind = i;
        this.target = obj;
    }
}
