/*
 * Id 0 (DISMISS_DIALOG) dismisses the shared DialogUtilsKt.dialog, id 1 (NO_OP) ignores the click,
 * and any other id throws a NullPointerException.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.dialog.DialogUtilsKt;

public final class DialogDismissPromptListener implements View.OnClickListener {
    public static final DialogDismissPromptListener DISMISS_DIALOG = new DialogDismissPromptListener(0);
    public static final DialogDismissPromptListener NO_OP = new DialogDismissPromptListener(1);
    public final int id;

    public DialogDismissPromptListener(int id) {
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
        // Not captured at construction: each click closes the dialog the static field holds then,
        // and a null field throws.
        Dialog dialog = DialogUtilsKt.dialog;
        dialog.dismiss();
    }
}
