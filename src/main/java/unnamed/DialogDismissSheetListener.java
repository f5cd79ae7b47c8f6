/*
 * Taps on id 0 (DISMISS_DIALOG) close the shared DialogUtilsKt.dialog; taps on id 1 (NO_OP) do
 * nothing, and other ids throw a NullPointerException.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.dialog.DialogUtilsKt;

public final class DialogDismissSheetListener implements View.OnClickListener {
    public static final DialogDismissSheetListener DISMISS_DIALOG = new DialogDismissSheetListener(0);
    public static final DialogDismissSheetListener NO_OP = new DialogDismissSheetListener(1);
    public final int id;

    public DialogDismissSheetListener(int id) {
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            return;
        }
        // Read fresh on every tap, so it closes the dialog most recently stored in the static
        // field; a null field throws.
        Dialog dialog = DialogUtilsKt.dialog;
        dialog.dismiss();
    }
}
